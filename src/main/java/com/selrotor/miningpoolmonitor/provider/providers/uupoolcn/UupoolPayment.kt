/*
 * Holds one payout record as four nullable strings; even the amount stays unparsed text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.uupoolcn

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class UupoolPayment(
        val amountFloat: String?,
        val shortTxid: String?,
        val time: String?,
        val txid: String?
)
