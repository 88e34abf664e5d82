/*
 * Wraps an untyped error and a nullable hashrate result, so callers must null-check result.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolNetworkHashrateResponse(
    val error: Any?,
    val result: FlexpoolNetworkHashrateResult?
)
