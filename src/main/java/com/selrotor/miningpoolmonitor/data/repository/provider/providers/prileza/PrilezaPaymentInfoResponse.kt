/*
 * Wraps a payment page with the response's code and message, each of which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaPaymentInfoResponse(
    val code: Double?,
    val data: PrilezaPaymentInfoData?,
    val message: String?
)
