/*
 * Holds one coin's balance record, with amounts such as free and locked kept as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceBalanceResponse(
    val coin: String?,
    val depositAllEnable: Boolean?,
    val free: String?,
    val freeze: String?,
    val ipoable: String?,
    val ipoing: String?,
    val isLegalMoney: Boolean?,
    val locked: String?,
    val name: String?,
    val networkList: List<BinanceBalanceNetwork>?,
    val storage: String?,
    val trading: Boolean?,
    val withdrawAllEnable: Boolean?,
    val withdrawing: String?,
)
