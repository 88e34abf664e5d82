/*
 * Describes one worker's balance, shares, difficulty and hashrate; hashrate is kept both as a
 * number and as a string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool

data class AltpoolStatsWorker(
    val balance: Double,
    val currRoundShares: Double,
    val currRoundTime: Double,
    val diff: Double,
    val hashrate: Double,
    val hashrateString: String,
    val invalidshares: Double,
    val name: String,
    val paid: Double,
    val shares: Double
)
