/*
 * Holds one payment's amount, timestamp and tx; every field is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Payment(
    val amount: Long?,
    val timestamp: Double?,
    val tx: String?
)
