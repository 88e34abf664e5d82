/*
 * Wraps a single Double factor, nested inside PaymentProcessing as payoutSchemeConfig.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class PayoutSchemeConfig(
        val factor: Double
)
