/*
 * Wraps a single nullable list of numbers with no logic of its own.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolNetworkEffortChart(
    val data: List<Double>?
)
