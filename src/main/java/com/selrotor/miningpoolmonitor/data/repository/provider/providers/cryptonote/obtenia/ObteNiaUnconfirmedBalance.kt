/*
 * Holds one unconfirmed-balance record: block height, hash, difficulty and rewards, plus share and
 * score counts with their totals.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaUnconfirmedBalance(
    val blockReward: Double,
    val difficulty: String,
    val hash: String,
    val height: Double,
    val reward: Double,
    val score: Double,
    val shares: Double,
    val time: String,
    val totalScore: Double,
    val totalShares: Double
)
