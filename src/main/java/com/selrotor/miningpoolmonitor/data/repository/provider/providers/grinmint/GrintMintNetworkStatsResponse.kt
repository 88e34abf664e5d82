/*
 * Holds height, difficulties, primary and secondary hashrates and a status flag as one immutable
 * value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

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
