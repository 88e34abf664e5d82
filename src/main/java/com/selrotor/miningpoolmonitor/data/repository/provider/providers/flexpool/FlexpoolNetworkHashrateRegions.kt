/*
 * Per-region network hashrate figures; `as` needs backticks because it is a Kotlin keyword.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolNetworkHashrateRegions(
    val `as`: Double?,
    val eu: Double?,
    val us: Double?
)
