/*
 * Holds share stats: last share time, stale and valid counts as strings, plus their rates.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorSharesStatusStats(

    val lastShareDt: String?,
    val staleCount: String?,
    val staleRate: Double?,
    val validCount: String?,
    val validRate: Double?
)
