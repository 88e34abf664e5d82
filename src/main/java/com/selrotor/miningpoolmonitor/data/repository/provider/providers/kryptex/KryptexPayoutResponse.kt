/*
 * One payout record, where amount and fee are held as strings but received is a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexPayoutResponse(
    val amount: String?,
    val date: String?,
    val fee: String?,
    val received: Double?,
    val status: String?,
    val txid: String?
)
