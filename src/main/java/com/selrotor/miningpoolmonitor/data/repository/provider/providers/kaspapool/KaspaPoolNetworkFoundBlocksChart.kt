/*
 * Holds one nullable list of numbers; the list itself may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolNetworkFoundBlocksChart(
    val data: List<Double>?
)
