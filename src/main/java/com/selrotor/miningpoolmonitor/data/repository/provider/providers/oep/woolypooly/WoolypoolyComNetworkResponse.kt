/*
 * Holds network figures and pool payout settings; the modes list and each of its entries may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyComNetworkResponse(
    val difficulty: Double?,
    val fee: Double?,
    val height: Double?,
    val lastPay: Double?,
    val minPay: Double?,
    val modes: List<WoolypoolyMode?>?,
    val netHashrate: Double?
)
