/*
 * Holds one worker entry with every field nullable, keeping hashrates and reject rate as strings
 * and ids and last activity as Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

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
