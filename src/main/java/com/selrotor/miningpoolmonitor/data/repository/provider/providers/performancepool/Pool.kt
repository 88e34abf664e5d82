/*
 * Holds one pool entry from the general stats response, grouping its settings, coin, network,
 * payment and pool statistics as nested values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

import java.util.HashMap

/**
 * shareBasedBanning and the topMiners elements are typed Any, so a reader must cast them before
 * use.
 */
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
    val ports: HashMap<String,Port>,
    val shareBasedBanning: Any,
    val topMiners: List<Any>,
    val totalPaid: Double
)
