/*
 * Holds one worker's statistics from the bitfly provider: three hashrate figures, share counts,
 * and two Long timestamps.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
