/*
 * Holds network and pool figures such as hashrates, earnings and difficulty; several values have
 * their unit stored as a separate string beside them.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

/**
 * Keeps this class and its property names from being removed or renamed by code shrinking.
 */
@Keep
data class PoolBtcNetworkData(
		val difficulty_change: String?,
		val estimated_next_difficulty: String?,
		val fpps_mining_earnings: String?,
		val fpps_mining_earnings_satoshis: String?,
		val fpps_rate: Double?,
		val mining_earnings: String?,
		val mining_earnings_satoshis: String?,
		val mining_earnings_unit: String?,
		val network_hashrate: String?,
		val network_hashrate_unit: String?,
		val pool_hashrate: Double?,
		val pool_hashrate_unit: String?,
		val time_remain: String?
)
