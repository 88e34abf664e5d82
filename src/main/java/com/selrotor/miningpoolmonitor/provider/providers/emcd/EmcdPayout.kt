/*
 * Describes one payout: amount, time as text and as a Long timestamp, and transaction id, all
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdPayout(
    val amount: Double?,
    val gmt_time: String?,
    val timestamp: Long?,
    val txid: String?
)
