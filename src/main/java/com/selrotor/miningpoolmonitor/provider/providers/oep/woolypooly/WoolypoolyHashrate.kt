/*
 * Holds current, daily and plain hashrate values plus total effort, each nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyHashrate(
    val currentHashrate: Double?,
    val dayHashrate: Double?,
    val hashrate: Double?,
    val totalEffort: Double?
)
