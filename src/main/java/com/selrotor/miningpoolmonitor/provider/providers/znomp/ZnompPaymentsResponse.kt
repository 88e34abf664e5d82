/*
 * Groups a coin, a total and a list of Payment entries; only the list may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZnompPaymentsResponse(
    val coin: String,
    val payments: List<Payment>?,
    val total: Double
)
