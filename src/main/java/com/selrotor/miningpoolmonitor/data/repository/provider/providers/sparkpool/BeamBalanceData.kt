/*
 * Groups balance and payout figures, with amounts as Double and pay times as strings; every field
 * is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class BeamBalanceData(
    val balance: Double?,
    val firstPaid: Double?,
    val firstPayTime: String?,
    val lastPaid: Double?,
    val lastPayTime: String?,
    val pay1day: Double?,
    val pay1week: Double?,
    val totalPaid: Double?,
)
