/*
 * Wraps a nullable status and a nullable list of PaymentData, so either may be missing.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class PaymentResponse(
    val data: List<PaymentData>?,
    val status: String?
)
