/*
 * Holds a coin's id, name and symbol as plain values.
 */
package com.selrotor.miningpoolmonitor.data.repository.price.coingecko

import androidx.annotation.Keep

@Keep
data class CoinSymbolInfo(
    val id: String,
    val name: String,
    val symbol: String
)
