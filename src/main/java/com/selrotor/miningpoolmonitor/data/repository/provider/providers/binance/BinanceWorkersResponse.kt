/*
 * Top-level workers reply pairing a numeric code and message with the nested page data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWorkersResponse (
    val code: Double?,
    val data: BinanceWorkersData?,
    val msg: String?
)
