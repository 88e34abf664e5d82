/*
 * Pairs a nullable series of values with one unit string for the whole series.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolNetworkHashrateChart(
    val `data`: List<Double>?,
    val hashrate_unit: String?
)
