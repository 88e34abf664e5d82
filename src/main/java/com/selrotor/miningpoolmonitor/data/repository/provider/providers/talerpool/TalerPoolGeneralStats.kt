/*
 * Groups pending balance and shares, total paid and the last payment with one current performance
 * snapshot and a list of 24-hour snapshots.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool

data class TalerPoolGeneralStats(
    val lastPayment: String,
    val lastPaymentLink: String,
    val pendingBalance: Double,
    val pendingShares: Int,
    val performance: TalerPoolPerformance,
    val performance24H: List<TalerPoolPerformance24H>,
    val totalPaid: Double
)
