/*
 * Immutable record of alert settings: an alert interval, hashrate alert fields with value, unit
 * and suffix, and miner alert fields.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class Alert(
    val alert_interval: Int,
    val hashrate_alert: Int,
    val hashrate_suffix: String,
    val hashrate_unit: String,
    val hashrate_value: Int,
    val miner_alert: Int,
    val miner_value: Int
)
