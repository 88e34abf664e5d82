/*
 * Holds a miner's loyalty figures and its nested FluxPoolsMinerConfig; every property is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerLoyalty(
    val config: FluxPoolsMinerConfig?,
    val hashrate: Double?,
    val hashrateString: String?,
    val total: Double?,
    val uptime: Double?
)
