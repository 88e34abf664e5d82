/*
 * Carries an address's balance data, where balance, hashrate and both hashrate averages are
 * Strings, while paid, rewards, rewards24 and threshold are Doubles, and profit is nested as
 * Profit.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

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
