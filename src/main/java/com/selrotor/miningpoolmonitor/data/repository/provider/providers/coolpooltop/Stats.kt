/*
 * Groups a miner's nullable statistics, nested in Source as stats.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

/**
 * roundShares here is Long, while Source declares its own roundShares as Double.
 */
data class Stats(
    val balance: Double?,
    val blocksFound: Double?,
    val immature: Double?,
    val lastBlockFound: Double?,
    val lastShare: Double?,
    val lastShareDiff: Long?,
    val paid: Long?,
    val pending: Double?,
    val roundShares: Long?,
    val totalShares: Long?
)
