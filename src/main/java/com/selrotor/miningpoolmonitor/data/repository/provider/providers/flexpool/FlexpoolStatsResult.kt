/*
 * Holds hashrate and share figures; validShares is the only non-nullable field, so it is the only
 * one readers can use without a null check.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsResult(
    val averageEffectiveHashrate: Double?,
    val currentEffectiveHashrate: Double?,
    val invalidShares: Double?,
    val reportedHashrate: Double?,
    val staleShares: Double?,
    val validShares: Double
)
