/*
 * Immutable snapshot of a miner's figures: averaged, reported and current hashrate, active
 * workers, unpaid and unconfirmed balances, last-seen time and valid shares.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
