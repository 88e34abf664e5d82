/*
 * Immutable per-worker record holding four hashrate windows, valid, stale and invalid share
 * counts, a last-seen time and the worker name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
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
