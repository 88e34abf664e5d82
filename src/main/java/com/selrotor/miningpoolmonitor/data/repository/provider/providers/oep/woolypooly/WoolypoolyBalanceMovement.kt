/*
 * Holds one balance movement record; every field is nullable, so a missing value comes through as
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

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
