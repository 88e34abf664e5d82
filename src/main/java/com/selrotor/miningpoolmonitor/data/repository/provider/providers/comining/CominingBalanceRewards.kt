/*
 * Holds balance, immature and reward amounts as Doubles, each given twice: once in BTC, once in
 * USD.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining

data class CominingBalanceRewards(
        val balance_btc: Double,
        val balance_usd: Double,
        val immature_btc: Double,
        val immature_usd: Double,
        val reward24h_btc: Double,
        val reward24h_usd: Double,
        val reward_btc: Double,
        val reward_usd: Double
)
