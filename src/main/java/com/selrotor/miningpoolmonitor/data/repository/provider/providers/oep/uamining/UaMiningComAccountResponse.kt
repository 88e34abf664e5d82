/*
 * Models an account reply entirely as nullable fields: totals and hashrates as Doubles, lists for
 * charts, payments and rewards, stats and exchange data as nested objects, and workers in a map
 * keyed by string. Readers must handle every field being absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class UaMiningComAccountResponse(
    val `24hreward`: Double?,
    val currentHashrate: Double?,
    val exchangedata: UaMiningComExchangedata?,
    val hashrate: Double?,
    val minerCharts: List<UaMiningComMinerChart>?,
    val pageSize: Double?,
    val paymentCharts: List<UaMiningComPaymentChart>?,
    val payments: List<UaMiningComPayment>?,
    val paymentsTotal: Double?,
    val rewards: List<UaMiningComReward>?,
    val roundShares: Double?,
    val shareCharts: List<UaMiningComShareChart>?,
    val stats: UaMiningComStats?,
    val sumrewards: List<UaMiningComSumreward>?,
    val workers: HashMap<String, UaMiningComWorker>?,
    val workersOffline: Double?,
    val workersOnline: Double?,
    val workersTotal: Double?
)
