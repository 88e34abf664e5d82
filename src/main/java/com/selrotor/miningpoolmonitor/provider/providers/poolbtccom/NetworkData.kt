/*
 * Carries network and pool figures: difficulty, earnings and hashrate values, each hashrate paired
 * with its own unit string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Most figures are strings and need parsing before arithmetic; only pool_hashrate is a Double and
 * fpps_rate an Int.
 */
@Keep
@KeepClassMembers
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
