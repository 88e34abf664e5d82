/*
 * Bundles one balance, a device list and summary totals; device counts such as total_devices
 * arrive as Doubles, not integers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoDataResponse(
    val balance: DalretoBalance,
    val devices: List<DalretoDevice>,
    val online_devices: Double,
    val total_devices: Double,
    val total_hashrate: Double,
    val total_income: Double,
    val wallet_balance: Double
)
