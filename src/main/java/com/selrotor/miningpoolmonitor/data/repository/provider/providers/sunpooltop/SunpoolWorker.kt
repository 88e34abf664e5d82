/*
 * Holds one named worker's current and averaged hashrates, invalid shares and timing values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

data class SunpoolWorker(
    val `1hAvgHashrate`: Double,
    val `24hAvgHashrate`: Double,
    val `6hAvgHashrate`: Double,
    val currentHashrate: Double,
    val invalidShares24h: Double,
    val lastSeen: Double,
    val time: Double,
    val worker: String
)
