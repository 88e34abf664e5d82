package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

/**
 * EquiHub network statistics response.
 *
 * @property LBF Last block found
 * @property algorithm Mining algorithm name
 * @property blockReward Block reward amount
 * @property blockTime Block time
 * @property blocks Block data
 * @property giveaway Giveaway information
 * @property hashrate Hashrate
 * @property hashrateString Human readable hashrate
 * @property lastBlockFoundString Human readable time since last block
 * @property lbfSeconds Seconds since last block found
 * @property luckDays Luck in days
 * @property luckHours Luck in hours
 * @property marketStats Market data
 * @property maxRoundTime Maximum round time
 * @property maxRoundTimeString Human readable max round time
 * @property minerCount Number of miners
 * @property minerReward Miner reward
 * @property minimumPayment Minimum payout threshold
 * @property name Pool name
 * @property paymentMode Payment mode
 * @property poolFee Pool fee
 * @property poolStats Pool statistics
 * @property roundStartedAt When the current round started
 * @property roundWorkEffort Current round work effort
 * @property shareCount Number of shares
 * @property symbol Cryptocurrency symbol
 * @property timeToFindString Human readable time to find a block
 * @property ttfSeconds Time to find in seconds
 * @property workerCount Number of workers
 */
@Keep
data class MinerPoolOrgNetworkResponse(
    val LBF: String?,
    val algorithm: String?,
    val blockReward: Double?,
    val blockTime: Double?,
    val blocks: MinerPoolOrgNetworkBlocks?,
    val giveaway: MinerPoolOrgNetworkGiveaway?,
    val hashrate: Double?,
    val hashrateString: String?,
    val lastBlockFoundString: String?,
    val lbfSeconds: Double?,
    val luckDays: String?,
    val luckHours: String?,
    val marketStats: MinerPoolOrgNetworkMarketStats?,
    val maxRoundTime: Double?,
    val maxRoundTimeString: String?,
    val minerCount: Double?,
    val minerReward: Double?,
    val minimumPayment: Double?,
    val name: String?,
    val paymentMode: String?,
    val poolFee: String?,
    val poolStats: MinerPoolOrgNetworkPoolStats?,
    val roundStartedAt: String?,
    val roundWorkEffort: String?,
    val shareCount: Double?,
    val symbol: String?,
    val timeToFindString: String?,
    val ttfSeconds: Double?,
    val workerCount: Double?,
)
