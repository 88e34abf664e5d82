/*
 * Groups four nullable averages, one per time window, held in FluxPoolsMiner.averages.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerAverages(
    val avg15m: Double?,
    val avg1h: Double?,
    val avg24h: Double?,
    val avg3h: Double?
)
