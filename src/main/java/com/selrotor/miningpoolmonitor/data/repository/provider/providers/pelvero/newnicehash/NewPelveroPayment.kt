/*
 * Immutable record of one payment, nesting account type, currency and status objects.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * The amount stays a String and created is a Long, so no numeric parsing happens here.
 */
data class NewPelveroPayment(
    val accountType: NewPelveroPaymentsAccountType,
    val address: String,
    val amount: String,
    val created: Long,
    val currency: NewPelveroPaymentsCurrency,
    val finalMetadata: String,
    val id: String,
    val metadata: String,
    val status: NewPelveroPaymentsStatus
)
