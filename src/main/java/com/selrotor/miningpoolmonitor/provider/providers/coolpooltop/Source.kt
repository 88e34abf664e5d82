/*
 * Gathers the provider's values in one record that nests chart, payment and reward lists, a Stats
 * block and a workers map keyed by string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import java.util.HashMap
import java.util.List

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Backticks let `24hreward` start with a digit; each field is nullable, so callers must null-check
 * it.
 */
@Keep
@KeepClassMembers
data class Source (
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
        val workersTotal: Double?)
