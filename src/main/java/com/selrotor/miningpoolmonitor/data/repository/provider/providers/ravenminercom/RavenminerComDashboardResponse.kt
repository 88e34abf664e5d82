/*
 * Carries a pool dashboard snapshot with nested coin and history data; every property is nullable,
 * so any absent value stays null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerComDashboardResponse(
    val coin: RavenminerComDashboardCoin?,
    val hashrate: Double?,
    val history: List<RavenminerComDashboardHistory?>?,
    val networkHashrate: Double?,
    val poolTtfSec: Double?,
    val roundEffort: Double?,
    val usersNum: Double?,
    val workersNum: Double?
)
