/*
 * Holds one worker's statistics: hashrates over four windows, valid, stale and invalid share
 * counts, a last-seen time and a name.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class WorkerData(
        val hashrate10m: Int,
        val hashrate1h: Int,
        val hashrate24h: Int,
        val hashrate6h: Int,
        val invalidShares: Int,
        val lastSeen: Long,
        val name: String,
        val staleShares: Int,
        val validShares: Int
)
