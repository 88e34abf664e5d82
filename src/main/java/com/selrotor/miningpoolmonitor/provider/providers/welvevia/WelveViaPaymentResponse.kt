/*
 * Describes one payout, with the amount, date and transaction id all kept as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.welvevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class WelveViaPaymentResponse (
    val amount: String,
    val date: String,
    val txid: String
)
