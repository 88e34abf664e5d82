/*
 * Wraps a coin's payout list, which may be null, with an Int total and a help link.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

data class NormeNexPaymentData(
    val coin: String,
    val help_pay_url: String,
    val list: List<NormeNexPayment>?,
    val total: Int
)
