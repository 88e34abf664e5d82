/*
 * Wraps a payment reply: a required method string plus an optional list of untyped rows.
 */
package com.selrotor.miningpoolmonitor.provider.providers.solbevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SolbeViaPaymentResponse(
    val `data`: List<List<Any>>?,
    val method: String
)
