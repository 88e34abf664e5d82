/*
 * Holds an account summary as nullable fields: balance, hashrates over three windows and profits
 * as text, with worker counts as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcHomeInfo(
    val account_balance: String?,
    val hash_unit: String?,
    val hashrate_10min: String?,
    val hashrate_1day: String?,
    val hashrate_1hour: String?,
    val profit_24hour: String?,
    val profit_total: String?,
    val target_24hour: String?,
    val total_active: Double?,
    val total_invalid: Double?,
    val total_unactive: Double?
)
