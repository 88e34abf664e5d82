/*
 * Holds available, unconfirmed and total paid amounts as doubles, plus a Long time.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

data class SunpoolBalance(
    val availableBalance: Double,
    val time: Long,
    val totalPaid: Double,
    val unconfirmedBalance: Double
)
