/*
 * Gathers one pool's statistics: nested block, market and pool-stats objects plus hashrate, luck,
 * round-time, payment and fee fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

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
