/*
 * Wraps a page of BinanceWorker entries; pageSize and totalNum are nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWorkersData(
        val pageSize: Double?,
        val totalNum: Double?,
        val workerDatas: List<BinanceWorker>?
)
