/*
 * Holds Rplant network fields; d and hr are nullable Doubles, the rest nullable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

/**
 * Any of the five properties may be null.
 */
@Keep
data class RplantNet(
    val d: Double?,
    val hr: Double?,
    val nb: String?,
    val nodes: String?,
    val v: String?
)
