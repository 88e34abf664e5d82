/*
 * Holds a miner's per-coin statistics as nullable numbers, with hashrate and maxRoundTime each
 * also kept as a separate string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerCoinStats(
    val hashrate: Double?,
    val hashrateString: String?,
    val lbf: Double?,
    val luckDays: Double?,
    val luckHours: Double?,
    val maxRoundTime: Double?,
    val maxRoundTimeString: String?,
    val minerCount: Double?,
    val shareCount: Double?,
    val shares: Double?,
    val ttf: Double?,
    val workerCount: Double?
)
