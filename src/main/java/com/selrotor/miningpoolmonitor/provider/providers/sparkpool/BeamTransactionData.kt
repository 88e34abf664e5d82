/*
 * One transaction record: an amount, then status, time and transaction ID as text, each nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BeamTransactionData(
    val amount: Double?,
    val status: String?,
    val time: String?,
    val transactionId: String?,
)
