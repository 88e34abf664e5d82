/*
 * Holds one worker's hash rates, reject rate and status, with lastShareTime as a Long; every field
 * may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWorker(
        val dayHashRate: Double?,
        val hashRate: Double?,
        val lastShareTime: Long?,
        val rejectRate: Double?,
        val status: Double?,
        val workerId: String?,
        val workerName: String?
)
