/*
 * Pairs a nullable hashrate value with its unit string; either may be absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolNetworkHashrate(
    val hashrate: Double?,
    val hashrate_unit: String?
)
