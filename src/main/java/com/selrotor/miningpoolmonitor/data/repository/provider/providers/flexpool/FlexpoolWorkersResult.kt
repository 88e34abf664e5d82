/*
 * Statistics for one worker: hashrates, share counts, an online flag and a last-seen value, all
 * nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

/**
 * count and the share totals are Doubles, so any use as whole numbers needs a conversion.
 */
@Keep
data class FlexpoolWorkersResult(
    val averageEffectiveHashrate: Double?,
    val count: Double?,
    val currentEffectiveHashrate: Double?,
    val invalidShares: Double?,
    val isOnline: Boolean?,
    val lastSeen: Double?,
    val name: String?,
    val reportedHashrate: Double?,
    val staleShares: Double?,
    val validShares: Double?
)
