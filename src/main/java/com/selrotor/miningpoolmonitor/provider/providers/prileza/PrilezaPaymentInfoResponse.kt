/*
 * Wraps a payout page with its code and message; here the code is a Double, not an Int.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
internal data class PrilezaPaymentInfoResponse(
    val code: Double?,
    val data: PrilezaPaymentInfoData?,
    val message: String?
)
