/*
 * Records one payment as its amount, a Long timestamp and a tx string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class OepPayment(val amount: Double,
                      val timestamp: Long,
                      val tx: String)
