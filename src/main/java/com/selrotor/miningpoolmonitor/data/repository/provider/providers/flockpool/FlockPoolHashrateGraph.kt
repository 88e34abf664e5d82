/*
 * Holds a nullable list of hashrate samples and a nullable start time in seconds.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolHashrateGraph(
    val hashrate: List<Double?>?,
    val start_time_secs: Double?
)
