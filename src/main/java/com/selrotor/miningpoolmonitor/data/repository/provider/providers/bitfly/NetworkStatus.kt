/*
 * Holds network figures as Doubles, plus a time value kept as a Long, with no nullable fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class NetworkStatus(
    val time: Long,
    val blockTime: Double,
    val difficulty: Double,
    val hashrate: Double,
    val usd: Double,
    val btc: Double
)
