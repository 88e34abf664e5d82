/*
 * One payout entry; amount, time and txid are strings, so arithmetic requires parsing first.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.altpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentData(
        val amount: String,
        val time: String,
        val txid: String
)
