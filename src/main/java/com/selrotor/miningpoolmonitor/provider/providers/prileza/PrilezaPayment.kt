/*
 * Describes one Prileza payout: address, amount as text, coin, status, time, transaction id and
 * their links.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
internal data class PrilezaPayment(
    val address: String?,
    val address_url: String?,
    val amount: String?,
    val coin: String?,
    val status: String?,
    val time: Double?,
    val tx_url: String?,
    val txid: String?
)
