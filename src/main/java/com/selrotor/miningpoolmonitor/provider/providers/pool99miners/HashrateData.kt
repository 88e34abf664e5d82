/*
 * Describes one address's stats: active worker names, Long hashrates for 10-minute, 1-hour, 6-hour
 * and 24-hour windows, and valid, stale and invalid share counts.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class HashrateData(
    val activeWorkers: List<String>,
    val address: String,
    val hashrate10m: Long,
    val hashrate1h: Long,
    val hashrate24h: Long,
    val hashrate6h: Long,
    val invalidShares: Int,
    val staleShares: Int,
    val validShares: Int
)
