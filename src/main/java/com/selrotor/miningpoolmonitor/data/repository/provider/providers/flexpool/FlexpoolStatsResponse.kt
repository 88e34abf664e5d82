/*
 * Pairs an untyped error value with a nullable Flexpool stats result.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsResponse(
    val error: Any?,
    val result: FlexpoolStatsResult?
)
