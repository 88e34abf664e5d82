/*
 * Holds current, daily and general hashrate readings plus total effort, each a nullable double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyHashrate(
    val currentHashrate: Double?,
    val dayHashrate: Double?,
    val hashrate: Double?,
    val totalEffort: Double?
)
