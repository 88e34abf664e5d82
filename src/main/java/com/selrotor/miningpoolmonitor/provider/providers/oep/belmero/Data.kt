/*
 * Groups a miner's earnings, miner details and miner_stats with a payout threshold and total share
 * count.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Data(
        val earnings: Earnings,
        val miner: Miner,
        val miner_stats: MinerStats,
        val payoutThreshold: Long,
        val totalShares: Long
)
