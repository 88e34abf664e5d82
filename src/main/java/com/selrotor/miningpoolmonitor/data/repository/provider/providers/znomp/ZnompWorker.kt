/*
 * Holds one worker's balance, shares, difficulty, hashrate and paid figures, as stored under a
 * String key in ZnompStatsResponse.workers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class ZnompWorker (
    val balance: Double,
    val currRoundShares: Double,
    val currRoundTime: Double,
    val diff: Double,
    val hashrate: Double,
    val hashrateString: String,
    val invalidshares: Double,
    val name: String?,
    val paid: Double,
    val shares: Double
)
