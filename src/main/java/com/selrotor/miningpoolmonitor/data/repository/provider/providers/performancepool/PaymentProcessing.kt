/*
 * Describes payout settings: an enabled flag, two minimum amounts, a scheme name and a nested
 * PayoutSchemeConfig.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class PaymentProcessing(
        val enabled: Boolean,
        val minimumPayment: Double,
        val minimumPaymentToPaymentId: Double,
        val payoutScheme: String,
        val payoutSchemeConfig: PayoutSchemeConfig
)
