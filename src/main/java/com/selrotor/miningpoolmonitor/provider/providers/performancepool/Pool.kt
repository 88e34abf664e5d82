/*
 * Holds one pool's configuration and statistics as an immutable data class, nesting coin, network,
 * payment and pool-stat records plus a map of ports keyed by name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its members from being removed or renamed, so property names stay
 * as declared at runtime.
 */
@Keep
@KeepClassMembers
data class Pool(
    val address: String,
    val addressInfoLink: String,
    val blockRefreshInterval: Double,
    val clientConnectionTimeout: Double,
    val coin: Coin,
    val id: String,
    val jobRebroadcastTimeout: Double,
    val networkStats: NetworkStats,
    val paymentProcessing: PaymentProcessing,
    val poolFeePercent: Double,
    val poolStats: PoolStats,
    val ports: HashMap<String, Port>,
    val shareBasedBanning: Any,
    val topMiners: List<Any>,
    val totalPaid: Double
)
