/*
 * Carries the same nullable fields as Payment, but as a separate type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentX(
    val amount: Long?,
    val timestamp: Double?,
    val tx: String?
)
