/*
 * Holds one worker's stats from the bitfly provider: hashrates as floats, share counts by outcome,
 * and two timestamps.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class Worker(
    val worker: String,
    val time: Long,
    val lastSeen: Long,
    val reportedHashrate: Float,
    val currentHashrate: Float,
    val validShares: Int,
    val invalidShares: Int,
    val staleShares: Int,
    val averageHashrate: Float
)
