/*
 * Describes one worker's figures: hashrates as strings, a reject rate, a status, and a last-seen
 * time given both as text and as a numeric timestamp.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import androidx.annotation.Keep

/**
 * Every field is nullable, so callers must handle an absent value for each one.
 */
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
