/*
 * Holds per-worker share statistics; counts stay nullable strings while rates are nullable
 * doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorWorkerSharesStatusStats (
    val lastShareDt: String?,
    val staleCount: String?,
    val staleRate: Double?,
    val validCount: String?,
    val validRate: Double?
)
