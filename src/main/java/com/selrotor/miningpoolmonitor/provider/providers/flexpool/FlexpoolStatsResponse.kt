/*
 * Pairs an untyped error with a nullable stats result.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsResponse(
    val error: Any?,
    val result: FlexpoolStatsResult?
)
