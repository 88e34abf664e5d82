/*
 * Holds one miner's payment, balance and share figures; performance is nullable, so readers must
 * handle its absence.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
