/*
 * Groups an account's hashrates, balances, stats, payments, reward sums and workers keyed by
 * string, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

import java.util.HashMap

data class OepAccountResponse(
	val blocksFound24: Double?,
	val currentHashrate: Double?,
	val hashrate: Double?,
	val roundShares: Double? = 0.0,
	val immature: Double?,
	val pending: Double?,
	val hr: Double?,
	val largeHr: Double?,
	val stats: OepStatsResponse?,
	val payments: List<OepPayment>?,
	val blockssumrewards: List<OepSumreward>?,
	val sumrewards: List<OepSumreward>?,
	val workers: HashMap<String, OepWorker>?
)
