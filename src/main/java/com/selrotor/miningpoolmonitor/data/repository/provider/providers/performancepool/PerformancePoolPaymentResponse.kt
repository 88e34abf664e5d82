/*
 * Records one payment, with the amount as a Double and the address, coin, created time,
 * confirmation data and two info links as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class PerformancePoolPaymentResponse(
        val address: String,
        val addressInfoLink: String,
        val amount: Double,
        val coin: String,
        val created: String,
        val transactionConfirmationData: String,
        val transactionInfoLink: String
)
