/*
 * Holds pool stats: blocks found and hashrate as strings, exchange rates, expected and mean
 * rewards, and a threshold.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorStats(
    val blocksFound: String?,
    val exchangeRates: CyvedorExchangeRates?,
    val expectedReward24H: Double?,
    val hashrate: String?,
    val meanExpectedReward24H: Double?,
    val threshold: Double?
)
