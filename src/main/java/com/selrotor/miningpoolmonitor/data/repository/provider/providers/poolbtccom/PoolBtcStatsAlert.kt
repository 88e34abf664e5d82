/*
 * Nullable holder for hashrate and miner alert thresholds, their current values, and the unit and
 * suffix that go with them.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcStatsAlert(
    val alert_interval: Double?,
    val hashrate_alert: Double?,
    val hashrate_suffix: String?,
    val hashrate_unit: String?,
    val hashrate_value: Double?,
    val miner_alert: Double?,
    val miner_value: Double?
)
