/*
 * Records one payment; amount, time and txid are all kept as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool

data class PaymentData(
    val amount: String,
    val time: String,
    val txid: String
)
