/*
 * Records one payment, nesting account type, currency and status as records of their own.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The amount is a String, so callers must parse it before doing arithmetic.
 */
@Keep
@KeepClassMembers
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
