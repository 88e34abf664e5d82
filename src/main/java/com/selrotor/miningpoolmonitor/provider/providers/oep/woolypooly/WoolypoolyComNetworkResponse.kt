/*
 * Holds network and pool figures: difficulty, height, net hashrate, fee, minimum and last payout,
 * and the list of modes.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyComNetworkResponse(
    val difficulty: Double?,
    val fee: Double?,
    val height: Double?,
    val lastPay: Double?,
    val minPay: Double?,
    val modes: List<WoolypoolyMode>?,
    val netHashrate: Double?
)
