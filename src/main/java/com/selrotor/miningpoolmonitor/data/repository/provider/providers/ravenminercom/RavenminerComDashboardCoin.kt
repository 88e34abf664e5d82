/*
 * Holds nullable coin figures such as prices, difficulty, height and reward.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerComDashboardCoin(
    val btcUSDPrice: Double?,
    val btcUSDPriceDayAgo: Double?,
    val difficulty: Double?,
    val height: Double?,
    val nextPayout: Double?,
    val priceBTC: Double?,
    val priceBTCDayAgo: Double?,
    val reward: Double?
)
