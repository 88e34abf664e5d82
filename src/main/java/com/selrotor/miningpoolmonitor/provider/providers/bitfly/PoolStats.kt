/*
 * Pool-wide totals: hashrate, miner and worker counts as Long, and blocks per hour.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolStats(
        val hashRate: Double,
        val miners: Long,
        val workers: Long,
        val blocksPerHour: Double
)
