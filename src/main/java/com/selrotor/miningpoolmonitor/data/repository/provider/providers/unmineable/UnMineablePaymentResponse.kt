/*
 * Top-level payment reply: a success flag, a message and the nullable payment data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineablePaymentResponse(
    val data: UnMineablePaymentData?,
    val message: String?,
    val success: Boolean?
)
