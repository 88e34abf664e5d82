/*
 * Groups current and 24-hour mean hashrates, share tallies and worker counts; hashrates stay
 * strings, counts are Double, and all are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class BeamHashrateData(
    val hashrate: String?,
    val invalidShares24h: Double?,
    val localHashrate: String?,
    val meanHashrate24h: String?,
    val meanLocalHashrate24h: String?,
    val offlineWorkerCount: Double?,
    val onlineWorkerCount: Double?,
    val staleShares24h: Double?,
    val validShares24h: Double?,
)
