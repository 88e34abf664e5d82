/*
 * Holds hashrate and blocks per hour as Doubles, and miner and worker counts as Longs.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class PoolStats(
    val hashRate: Double,
    val miners: Long,
    val workers: Long,
    val blocksPerHour: Double,
)
