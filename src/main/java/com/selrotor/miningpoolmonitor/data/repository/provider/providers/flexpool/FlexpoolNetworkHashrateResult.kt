/*
 * Holds a nullable regional hashrate breakdown alongside a nullable total figure.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolNetworkHashrateResult(
    val regions: FlexpoolNetworkHashrateRegions?,
    val total: Double?
)
