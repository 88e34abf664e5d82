/*
 * Groups a pool's connected miners, hashrate and share rate as Double, while the last block time
 * stays untyped as Any.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolStats(
    val connectedMiners: Double,
    val lastPoolBlockTime: Any,
    val poolHashrate: Double,
    val sharesPerSecond: Double
)
