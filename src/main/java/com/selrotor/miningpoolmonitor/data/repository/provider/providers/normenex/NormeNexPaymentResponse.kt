/*
 * The top-level payout reply, with a code and a message around one payout data object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

data class NormeNexPaymentResponse(
    val code: Int,
    val data: NormeNexPaymentData,
    val message: String
)
