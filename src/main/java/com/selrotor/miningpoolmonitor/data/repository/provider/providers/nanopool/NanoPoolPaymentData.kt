/*
 * Holds one payment record: amount, confirmation flag, date and transaction hash.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanoPoolPaymentData(
    val amount: Double,
    val confirmed: Boolean,
    val date: Double,
    val txHash: String
)
