/*
 * Groups a Port's variable-difficulty limits and timing: min and max difficulty, target and
 * retarget times, variance percent and max delta.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class VarDiff(
    val maxDelta: Double,
    val maxDiff: Any,
    val minDiff: Double,
    val retargetTime: Double,
    val targetTime: Double,
    val variancePercent: Double
)
