/*
 * Holds blocks found, balance, immature amounts and last share time, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class OepStatsResponse(
	val blocksFound: Double?,
	val balance: Double?,
	val immature: Double?,
	val immature_balance: Double?,
	val lastShare: Long?
)
