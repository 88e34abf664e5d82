/*
 * Groups a miner's balance figures, share and hashrate totals, and string-keyed maps of miner,
 * worker and hashrate-history entries, where each history map value is a list of time and hashrate
 * points.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ravenpoolninja

import androidx.annotation.Keep

/**
 * Every field may be null, so callers must handle an absent map or value, and network figures come
 * as strings rather than numbers.
 */
@Keep
data class RavenPoolNinjaMinerResponse(
    val balance: Double?,
    val coinTicker: String?,
    val historyminer: HashMap<String, List<RavenPoolNinjaHistory>>?,
    val historyworkers: HashMap<String, List<RavenPoolNinjaHistory>>?,
    val immature: Double?,
    val lastBlockReward: String?,
    val miner: HashMap<String, RavenPoolNinjaMiner>?,
    val mineraddress: String?,
    val networkDiff: String?,
    val networkHash: String?,
    val paid: Double?,
    val totalHash: Double?,
    val totalPoolHash: Double?,
    val totalPoolShares: Double?,
    val totalShares: Double?,
    val workers: HashMap<String, RavenPoolNinjaWorker>?
)
