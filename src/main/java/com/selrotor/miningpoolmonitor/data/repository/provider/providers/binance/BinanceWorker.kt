/*
 * Models one mining worker inside a Binance workers page; every field is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance

import androidx.annotation.Keep

/**
 * Kept from shrinking so the property names stay intact.
 */
@Keep
data class BinanceWorker (
    val dayHashRate: Double?,
    val hashRate: Double?,
    val lastShareTime: Long?,
    val rejectRate: Double?,
    val status: Double?,
    val workerId: String?,
    val workerName: String?
)
