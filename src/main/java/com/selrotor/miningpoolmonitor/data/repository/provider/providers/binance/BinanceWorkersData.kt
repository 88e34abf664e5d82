/*
 * Wraps one page of workers with its paging counts; the worker list itself may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWorkersData (
    val pageSize: Double?,
    val totalNum: Double?,
    val workerDatas: List<BinanceWorker>?
)
