/*
 * Profit amounts for six time spans, from hour to year, each stored as a Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sigmapool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Profit(
    val day: Double,
    val halfyear: Double,
    val hour: Double,
    val month: Double,
    val week: Double,
    val year: Double
)
