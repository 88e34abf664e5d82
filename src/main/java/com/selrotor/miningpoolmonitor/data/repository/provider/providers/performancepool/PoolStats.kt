/*
 * Holds a pool's connected miners, hashrate and share rate.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

/**
 * lastPoolBlockTime is untyped Any.
 */
data class PoolStats(
    val connectedMiners: Double,
    val lastPoolBlockTime: Any,
    val poolHashrate: Double,
    val sharesPerSecond: Double
)
