/*
 * Groups three exchange rates, each kept as a string, and is read through CoinStats.rates.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Rates(
    val btc: String,
    val eth: String,
    val usd: String
)
