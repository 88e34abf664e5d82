/*
 * Holds four nullable Double hashrate figures, one of them the total.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolNetworkHashrateResult(
    val `as`: Double?,
    val eu: Double?,
    val total: Double?,
    val us: Double?
)
