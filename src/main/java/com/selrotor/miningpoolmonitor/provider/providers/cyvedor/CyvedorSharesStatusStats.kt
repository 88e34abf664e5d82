/*
 * Holds share stats: last share time, stale and valid counts as strings, rates as doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorSharesStatusStats(
    val lastShareDt: String?,
    val staleCount: String?,
    val staleRate: Double?,
    val validCount: String?,
    val validRate: Double?
)
