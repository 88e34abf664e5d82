/*
 * One Prileza payout record: address, amount, coin, status, time, and links to the address and
 * transaction.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaPayment(
    val address: String?,
    val address_url: String?,
    val amount: String?,
    val coin: String?,
    val status: String?,
    val time: Double?,
    val tx_url: String?,
    val txid: String?
)
