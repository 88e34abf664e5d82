/*
 * Groups network and pool figures, mostly as strings, with separate unit strings; only fpps_rate
 * and pool_hashrate are numeric.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class NetworkData(
    val difficulty_change: String,
    val estimated_next_difficulty: String,
    val fpps_mining_earnings: String,
    val fpps_mining_earnings_satoshis: String,
    val fpps_rate: Int,
    val mining_earnings: String,
    val mining_earnings_satoshis: String,
    val mining_earnings_unit: String,
    val network_hashrate: String,
    val network_hashrate_unit: String,
    val pool_hashrate: Double,
    val pool_hashrate_unit: String,
    val time_remain: String
)
