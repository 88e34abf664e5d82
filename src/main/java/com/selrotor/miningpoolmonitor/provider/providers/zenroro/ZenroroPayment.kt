/*
 * Holds one payment from an account response (amount, timestamp and tx), each field nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenroro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZenroroPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
