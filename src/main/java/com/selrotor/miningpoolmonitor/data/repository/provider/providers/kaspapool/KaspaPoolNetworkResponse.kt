/*
 * Top-level holder that nests the hashrate and chart types; every field is nullable, and no field
 * is checked here.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolNetworkResponse(
    val active_workers: Double?,
    val current_hashrate: KaspaPoolNetworkHashrate?,
    val effort_chart: KaspaPoolNetworkEffortChart?,
    val error: Any?,
    val found_blocks: Double?,
    val found_blocks_chart: KaspaPoolNetworkFoundBlocksChart?,
    val hashrate24h: KaspaPoolNetworkHashrate?,
    val hashrate3h: KaspaPoolNetworkHashrate?,
    val hashrate_chart: KaspaPoolNetworkHashrateChart?,
    val luck: Double?,
    val luck_week: Double?,
    val network_hashrate_chart: KaspaPoolNetworkHashrateChart?
)
