/*
 * Describes one payment: address, amount, coin, creation time and confirmation data, plus link
 * strings for address and transaction.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool

data class TalerPoolPaymentsStatistic(
    val address: String,
    val addressInfoLink: String,
    val amount: Double,
    val coin: String,
    val created: String,
    val transactionConfirmationData: String,
    val transactionInfoLink: String
)
