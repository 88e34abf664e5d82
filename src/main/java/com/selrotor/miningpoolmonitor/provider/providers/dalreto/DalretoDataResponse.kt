/*
 * Bundles one DalretoBalance, a list of DalretoDevice entries, and totals for devices, hashrate,
 * income and wallet balance.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The device counts are Doubles, not integers.
 */
@Keep
@KeepClassMembers
data class DalretoDataResponse(
    val balance: DalretoBalance,
    val devices: List<DalretoDevice>,
    val online_devices: Double,
    val total_devices: Double,
    val total_hashrate: Double,
    val total_income: Double,
    val wallet_balance: Double
)
