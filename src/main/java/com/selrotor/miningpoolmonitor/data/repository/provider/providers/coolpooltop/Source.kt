/*
 * Holds one snapshot of a miner's pool data as an immutable data class whose every field is
 * nullable, so readers must handle null for each value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

import java.util.HashMap

/**
 * Backticks let the first property name start with a digit, which a plain Kotlin identifier
 * cannot; workers maps String keys to Worker.
 */
data class Source(
    val `24hreward`: Long?,
    val currentHashrate: Long?,
    val hashrate: Long?,
    val minerCharts: List<MinerChart>?,
    val pageSize: Double?,
    val paymentCharts: List<PaymentChartX>?,
    val payments: List<PaymentX>?,
    val paymentsTotal: Double?,
    val rewards: List<RewardX>?,
    val roundShares: Double?,
    val stats: Stats?,
    val sumrewards: List<SumrewardX>?,
    val workers: HashMap<String, Worker>?,
    val workersOffline: Double?,
    val workersOnline: Double?,
    val workersTotal: Double?
)
