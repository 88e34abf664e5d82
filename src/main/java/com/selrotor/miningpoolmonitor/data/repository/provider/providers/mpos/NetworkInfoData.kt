package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

/**
 * Network information data
 */
data class NetworkInfoData(
    val pool_name: String,
    val hashrate: Any,
    val efficiency: Double,
    val workers: Any,
    val currentnetworkblock: Any,
    val nextnetworkblock: Any,
    val networkdiff: Any,
    val esttime: Any,
    val estshares: Any,
    val timesincelast: Any,
    val nethashrate: Any
)
