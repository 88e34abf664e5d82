/*
 * Workers reply wrapper: an untyped error plus a nullable list of nullable worker entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolWorkersResponse(
    val error: Any?,
    val result: List<FlexpoolWorkersResult?>?
)
