/*
 * Groups an account's hashrates, balances, stats, payments, reward sums and workers in one value,
 * nesting OepStatsResponse, OepPayment, OepSumreward and OepWorker. Only roundShares has a default
 * (0.0), and workers is a non-null map keyed by string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class OepAccountResponse(
        val blocksFound24: Double?,
        val currentHashrate: Double?,
        val hashrate: Double?,
        val roundShares: Double = 0.0,
        val immature: Double?,
        val pending: Double?,
        val hr: Double?,
        val largeHr: Double?,
        val stats: OepStatsResponse?,
        val payments: List<OepPayment>?,
        val blockssumrewards: List<OepSumreward>?,
        val sumrewards: List<OepSumreward>?,
        val workers: HashMap<String, OepWorker>

)
