/*
 * Holds current effective and reported hashrate as nullable Double values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsCurrent(
    val effective_hashrate: Double?,
    val reported_hashrate: Double?
)
