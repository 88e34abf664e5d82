/*
 * Pairs an untyped error with a nullable list of per-worker results.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolWorkersResponse(
    val error: Any?,
    val result: List<FlexpoolWorkersResult>?
)
