/*
 * Groups profit amounts, all Doubles, for hour, day, week, month, halfyear and year spans.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

data class Profit(
    val day: Double,
    val halfyear: Double,
    val hour: Double,
    val month: Double,
    val week: Double,
    val year: Double
)
