/*
 * Holds one payment: amount, a list of block integers, time, transaction id and work, all
 * non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Payment(
    val amount: Double,
    val blocks: List<Int>,
    val time: Long,
    val txid: String,
    val work: Double
)
