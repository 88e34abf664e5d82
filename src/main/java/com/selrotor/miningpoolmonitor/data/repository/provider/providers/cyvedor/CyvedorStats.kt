/*
 * Holds blocks found, exchange rates, hashrate, expected rewards and a threshold, every field
 * nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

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
