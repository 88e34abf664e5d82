/*
 * Holds a list of hashrate samples, each nullable, that share one unit string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserBaseHashrateChart(
    val data: List<Double?>?,
    val hashrate_unit: String?
)
