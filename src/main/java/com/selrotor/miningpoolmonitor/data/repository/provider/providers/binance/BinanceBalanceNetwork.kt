/*
 * Holds one network entry of a Binance balance: the deposit and withdrawal settings for one coin
 * on one network, found in BinanceBalanceResponse.networkList.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance

import androidx.annotation.Keep

/**
 * Every property is nullable, so absent fields stay null, and amounts such as withdrawFee and
 * withdrawMin are kept as strings.
 */
@Keep
data class BinanceBalanceNetwork (
    val addressRegex: String?,
    val coin: String?,
    val depositDesc: String?,
    val depositEnable: Boolean?,
    val insertTime: Double?,
    val isDefault: Boolean?,
    val memoRegex: String?,
    val minConfirm: Double?,
    val name: String?,
    val network: String?,
    val resetAddressStatus: Boolean?,
    val specialTips: String?,
    val unLockConfirm: Double?,
    val updateTime: Double?,
    val withdrawDesc: String?,
    val withdrawEnable: Boolean?,
    val withdrawFee: String?,
    val withdrawIntegerMultiple: String?,
    val withdrawMin: String?
)
