/*
 * Pairs nullable average and current hashrate values for a single FlockPoolWorker.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolHashrate(
    val avg: Double?,
    val now: Double?
)
