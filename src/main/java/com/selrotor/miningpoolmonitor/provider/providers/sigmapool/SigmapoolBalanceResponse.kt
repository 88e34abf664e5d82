/*
 * Balance snapshot for one address: hashrates and balance are Strings, paid, rewards and threshold
 * are Doubles, and profit nests a Profit.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sigmapool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SigmapoolBalanceResponse(
    val address: String,
    val avgHashrate1h: String,
    val avgHashrate24h: String,
    val balance: String,
    val hashrate: String,
    val paid: Double,
    val profit: Profit,
    val rewards: Double,
    val rewards24: Double,
    val scheme: String,
    val threshold: Double
)
