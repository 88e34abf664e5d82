/*
 * Groups three hashrate readings, worker and valid-share counts, unpaid and unconfirmed amounts,
 * and a last-seen value stored as a Long; no field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class CurrentStats(
    val averageHashrate: Float,
    val reportedHashrate: Float,
    val currentHashrate: Float,
    val activeWorkers: Int,
    val unpaid: Float,
    val lastSeen: Long,
    val unconfirmed: Float,
    val validShares: Int
)
