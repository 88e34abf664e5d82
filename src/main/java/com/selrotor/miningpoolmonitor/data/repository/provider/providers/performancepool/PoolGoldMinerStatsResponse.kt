/*
 * Holds one miner's payment, pending balance and share figures.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

/**
 * performance is nullable, so readers must handle its absence, and performanceSamples elements are
 * untyped Any.
 */
data class PoolGoldMinerStatsResponse(
    val lastPayment: String,
    val lastPaymentLink: String,
    val pendingBalance: Double,
    val pendingShares: Double,
    val performance: Performance?,
    val performanceSamples: List<Any>,
    val todayPaid: Double,
    val totalPaid: Double,
    val totalPoolShares: Double
)
