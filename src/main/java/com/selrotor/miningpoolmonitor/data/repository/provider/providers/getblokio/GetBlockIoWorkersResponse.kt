/*
 * Groups pending balance and shares, a performance snapshot and its samples, and amounts paid
 * today and in total; every field is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep

@Keep
data class GetBlockIoWorkersResponse(
    val pendingBalance: Double?,
    val pendingShares: Double?,
    val performance: GetBlockIoPerformance?,
    val performanceSamples: List<GetBlockIoPerformanceSample>?,
    val todayPaid: Double?,
    val totalPaid: Double?
)
