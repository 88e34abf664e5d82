/*
 * Holds one worker's data, with every field nullable, the hashrates and reject rate kept as
 * strings, and the ids and last-active value kept as doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these members.
 */
@Keep
data class PrilezaWorker(
    val coin: String?,
    val group_id: Double?,
    val hashrate_10min: String?,
    val hashrate_1day: String?,
    val hashrate_1hour: String?,
    val id: Double?,
    val last_active: Double?,
    val name: String?,
    val recent_hashrate: String?,
    val reject_rate: String?,
    val status: String?,
    val user: String?
)
