/*
 * Holds one coin's balance entry with amounts kept as strings; rewards carries numeric BTC and USD
 * figures.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining

data class CominingBalanceData(
        val balance: String,
        val balanceImmature: String,
        val blockCount: String,
        val coin: String,
        val coinIconUrl: String,
        val reward: String,
        val reward24h: String,
        val rewards: CominingBalanceRewards
)
