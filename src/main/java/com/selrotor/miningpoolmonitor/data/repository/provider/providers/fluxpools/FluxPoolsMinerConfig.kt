/*
 * Holds run timing as strings plus nested FluxPoolsMinerOptions; every property may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerConfig(
    val duration: String?,
    val lastRun: String?,
    val nextRun: String?,
    val options: FluxPoolsMinerOptions?
)
