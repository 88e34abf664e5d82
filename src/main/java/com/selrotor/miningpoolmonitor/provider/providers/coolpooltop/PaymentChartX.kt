/*
 * Carries the same three nullable fields as PaymentChart, but as a distinct type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentChartX(
    val amount: Long?,
    val timeFormat: String?,
    val x: Double?
)
