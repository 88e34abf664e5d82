/*
 * Records one balance change: its amount, type, block height, confirmation progress, participation
 * and creation time as text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyBalanceMovement(
    val amount: Double?,
    val blockheight: Double?,
    val confirmationprogress: Double?,
    val created: String?,
    val participation: Double?,
    val type: String?
)
