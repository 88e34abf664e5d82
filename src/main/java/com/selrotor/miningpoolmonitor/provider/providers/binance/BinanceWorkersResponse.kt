/*
 * Pairs a Double code and a msg string with the nullable BinanceWorkersData page.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWorkersResponse(
        val code: Double?,
        val data: BinanceWorkersData?,
        val msg: String?
)
