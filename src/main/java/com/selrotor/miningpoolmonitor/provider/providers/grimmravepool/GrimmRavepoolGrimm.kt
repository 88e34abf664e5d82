/*
 * Statistics for one coin on the pool: fee, minimum payment, round time, luck, counts, and nested
 * block, market and pool figures.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Hashrate and maxRoundTime each come as a number and as a preformatted string, and counts such as
 * minerCount are Doubles.
 */
@Keep
@KeepClassMembers
data class GrimmRavepoolGrimm(
    val algorithm: String,
    val blocks: GrimmRavepoolBlocks,
    val hashrate: Double,
    val hashrateString: String,
    val luckDays: String,
    val luckHours: String,
    val marketStats: GrimmRavepoolMarketStats,
    val maxRoundTime: Double,
    val maxRoundTimeString: String,
    val minPayment: Double,
    val minerCount: Double,
    val name: String,
    val poolFee: Double,
    val poolStats: GrimmRavepoolPoolStats,
    val shareCount: Double,
    val symbol: String,
    val workerCount: Double
)
