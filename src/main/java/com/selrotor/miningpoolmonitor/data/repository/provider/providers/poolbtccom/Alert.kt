/*
 * Groups alert settings: an interval, paired alert and value fields for hashrate and miners, and
 * hashrate unit and suffix strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class Alert(
		val alert_interval: Int,
		val hashrate_alert: Int,
		val hashrate_suffix: String,
		val hashrate_unit: String,
		val hashrate_value: Int,
		val miner_alert: Int,
		val miner_value: Int
)
