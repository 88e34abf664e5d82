/*
 * Holds one miner-stats reply from the XMRvsBeast pool. Every field is nullable, including the
 * hashrate history list, so a key missing from the reply can be left null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.xmrvsbeast

import androidx.annotation.Keep

/**
 * Keeps the class and its snake_case field names intact through release shrinking, so name-based
 * deserialization can still find them.
 */
@Keep
data class XMRvsBeastMinerResponse(
    val allow_self_select: Double?,
    val connected_miners: Double?,
    val last_block_found: Double?,
    val last_template_fetched: Double?,
    val miner_balance: Double?,
    val miner_hashrate: Double?,
    val miner_hashrate_stats: List<Double>?,
    val network_difficulty: Double?,
    val network_hashrate: Double?,
    val network_height: Double?,
    val payment_threshold: Double?,
    val pool_blocks_found: Double?,
    val pool_fee: Double?,
    val pool_hashrate: Double?,
    val pool_port: Double?,
    val pool_ssl_port: Double?,
    val round_hashes: Double?,
    val worker_count: Double?
)
