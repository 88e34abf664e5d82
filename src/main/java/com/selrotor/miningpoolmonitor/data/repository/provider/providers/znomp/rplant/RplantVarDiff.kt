/*
 * Holds variable-difficulty bounds, timing targets and a variance percent, all nullable, and
 * RplantPort.varDiff refers to it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

@Keep
data class RplantVarDiff(
    val maxDiff: Double?,
    val minDiff: Double?,
    val retargetTime: Double?,
    val targetTime: Double?,
    val variancePercent: Double?
)
