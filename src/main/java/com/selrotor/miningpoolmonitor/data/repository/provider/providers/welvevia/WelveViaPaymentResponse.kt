/*
 * Holds one payment record, where amount, date and txid all stay strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia

data class WelveViaPaymentResponse(
    val amount: String,
    val date: String,
    val txid: String
)
