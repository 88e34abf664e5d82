/*
 * Holds one account's statistics snapshot. Balances, payouts and rewards are kept as text, while
 * hashrates, share counts and worker counts are doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflareStatsData(
    val account: String?,
    val balance: String?,
    val hr: Double?,
    val hr24h: Double?,
    val immatureReward: String?,
    val invalidShares: Double?,
    val mainIP: String?,
    val nWorkers: Double?,
    val nWorkersOnline: Double?,
    val paid: String?,
    val payout: String?,
    val reward24h: String?,
    val roundPercent: Double?,
    val roundShares: Double?,
    val sps: Double?,
    val sps24h: Double?,
    val staleShares: Double?,
    val unpaid: String?,
    val validShares: Double?,
)
