/*
 * Groups the current and daily stats, either of which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsResult(
    val current: FlexpoolStatsCurrent?,
    val daily: FlexpoolStatsDaily?
)
