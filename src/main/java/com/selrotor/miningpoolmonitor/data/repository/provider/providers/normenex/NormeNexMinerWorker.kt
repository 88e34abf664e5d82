/*
 * Holds one miner worker's statistics in the form they arrive, with every field nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerWorker(
    val avg_hashrate: String?,
    val cur_hashrate: String?,
    val group: String?,
    val last_seen: String?,
    val last_seen_timestamp: Double?,
    val reject_rate: Double?,
    val status: Double?,
    val sum_hashrate: String?,
    val worker: String?
)
