/*
 * Groups earnings, miner details, miner stats, payout threshold and total shares into one block.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Data(
    val earnings: Earnings,
    val miner: Miner,
    val miner_stats: MinerStats,
    val payoutThreshold: Long,
    val totalShares: Long
)
