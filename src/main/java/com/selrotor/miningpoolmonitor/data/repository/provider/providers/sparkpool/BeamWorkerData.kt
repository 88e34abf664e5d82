/*
 * Holds one worker's share counts, hashrates and online flag, with every field nullable so any may
 * be absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class BeamWorkerData(
	val hashrate: String?,
	val invalidShares: Double?,
	val invalidShares24h: Double?,
	val lastReportTime: String?,
    val localHashrate: String?,
	val meanHashrate24h: String?,
	val meanLocalHashrate24h: String?,
	val online: Boolean?,
	val staleShares: Double?,
	val staleShares24h: Double?,
	val validShares: Double?,
	val validShares24h: Double?,
	val worker: String?
)
