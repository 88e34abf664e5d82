/*
 * Holds an amount, a timeFormat string and an x value, each nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentChart(
    val amount: Long?,
    val timeFormat: String?,
    val x: Double?
)
