/*
 * Counts accepted, rejected and stale shares for one FlockPoolWorker as nullable doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolShares(
    val accepted: Double?,
    val rejected: Double?,
    val stale: Double?
)
