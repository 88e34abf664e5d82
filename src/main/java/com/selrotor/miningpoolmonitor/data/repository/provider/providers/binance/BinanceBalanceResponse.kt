/*
 * Models one coin's balance from a Binance balance response, with amounts as strings and networks
 * as a BinanceBalanceNetwork list.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceBalanceResponse (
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
    val withdrawing: String?
)
