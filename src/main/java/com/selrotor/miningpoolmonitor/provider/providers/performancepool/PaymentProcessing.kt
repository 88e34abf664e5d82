/*
 * Payment settings that nest a PayoutSchemeConfig, so data-class equality also compares that
 * config's factor.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentProcessing(
    val enabled: Boolean,
    val minimumPayment: Double,
    val minimumPaymentToPaymentId: Double,
    val payoutScheme: String,
    val payoutSchemeConfig: PayoutSchemeConfig
)
