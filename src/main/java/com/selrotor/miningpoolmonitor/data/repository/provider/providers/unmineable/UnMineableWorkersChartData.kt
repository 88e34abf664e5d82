/*
 * Chart series: untyped nullable lists of data points and timestamps.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersChartData(
    val data: List<Any>?,
    val timestamps: List<Any>?
)
