/*
 * Pairs nullable calculated and reported unMineable worker chart series of one type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersChart(
    val calculated: UnMineableWorkersChartData?,
    val reported: UnMineableWorkersChartData?
)
