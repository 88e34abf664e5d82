/*
 * Holds one profit record for a coin and date, with the hashrate and the profit for each payout
 * scheme stored as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcProfit(
    val coin: String?,
    val date: String?,
    val hashrate: String?,
    val pplns_profit: String?,
    val pps_plus_rate: String?,
    val pps_profit: String?,
    val solo_profit: String?,
    val total_profit: String?,
    val unit_output: String?
)
