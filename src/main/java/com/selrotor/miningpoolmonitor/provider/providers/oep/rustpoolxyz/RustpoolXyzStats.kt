package com.selrotor.miningpoolmonitor.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

/**
 * Unlike belmero Stats, every field here is a nullable Double.
 */
@Keep
data class RustpoolXyzStats(
    val balance: Double?,
    val lastShare: Double?,
    val paid: Double?,
    val pending: Double?
)
