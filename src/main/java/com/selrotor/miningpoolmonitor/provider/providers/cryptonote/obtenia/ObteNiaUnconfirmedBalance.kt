/*
 * Holds one block record (reward, difficulty, hash, height, time, and share and score tallies) as
 * plain values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

/**
 * Keep tells the shrinker to retain this class as declared.
 */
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
