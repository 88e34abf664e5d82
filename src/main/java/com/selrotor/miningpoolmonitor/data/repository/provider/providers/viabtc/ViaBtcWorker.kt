/*
 * Holds one pool worker's record as nullable values: hashrates and reject rate as strings, ids and
 * last activity as doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcWorker(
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
