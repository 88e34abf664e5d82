/*
 * Holds network figures: height, both hashrates and both difficulties as Doubles,
 * last_block_pushed and prev_block_to_last as Strings, and a status flag, while its reversed
 * annotation order has no effect.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrintMintNetworkStatsResponse(
        val height: Double,
        val last_block_pushed: String,
        val prev_block_to_last: String,
        val primary_hashrate: Double,
        val secondary_hashrate: Double,
        val status: Boolean,
        val target_difficulty: Double,
        val total_difficulty: Double
)
