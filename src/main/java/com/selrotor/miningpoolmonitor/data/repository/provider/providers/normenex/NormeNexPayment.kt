/*
 * Holds one payout, with its amount, time, transaction id and link all non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

data class NormeNexPayment(
    val balance: Double,
    val pay_time: String,
    val txid: String,
    val url: String
)
