/*
 * Groups coin, miner and pool statistics into one response, and each of the three parts may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerResponse(
    val coinStats: FluxPoolsMinerCoinStats?,
    val miner: FluxPoolsMiner?,
    val poolStats: FluxPoolsMinerPoolStats?
)
