/*
 * Pairs an untyped error with a nullable network hashrate result object.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolNetworkHashrateResponse(
    val error: Any?,
    val result: FlexpoolNetworkHashrateResult?
)
