/*
 * Holds one payout record, with amount and txid as text, time as a Long and a status string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class JalneViaPayoutsResponse(
    val amount: String,
    val status: String,
    val time: Long,
    val txid: String
)
