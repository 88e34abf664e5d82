/*
 * Holds share, hashrate and worker statistics for a miner or group, and serves both as
 * NormeNexMinerData.miner and as each NormeNexMinerData.group entry.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

import androidx.annotation.Keep

/**
 * Both hashrate fields are typed Any?, so readers must check their runtime type before use.
 */
@Keep
data class NormeNexMiner(
    val cur_10_min_hashrate: Any?,
    val cur_24_hour_hashrate: Any?,
    val delay24: Double?,
    val group_name: String?,
    val mode: String?,
    val online_worker: Double?,
    val reject24: Double?,
    val share24: Double?,
    val sum_delay_share: Double?,
    val sum_invalid_share: Double?,
    val sum_valid_share: Double?,
    val sum_worker: Double?,
    val unit: String?,
    val worker: List<NormeNexMinerWorker>?
)
