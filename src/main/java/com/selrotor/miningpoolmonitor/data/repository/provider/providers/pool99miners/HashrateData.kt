/*
 * Holds one address's statistics: four Long hashrate fields, counts of valid, stale and invalid
 * shares, and the names of active workers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class HashrateData(
    val activeWorkers: List<String>,
    val address: String,
    val hashrate10m: Long,
    val hashrate1h: Long,
    val hashrate24h: Long,
    val hashrate6h: Long,
    val invalidShares: Int,
    val staleShares: Int,
    val validShares: Int,
)
