/*
 * Holds one block's hash, height, difficulty, rewards and time, plus score and shares alongside
 * totalScore and totalShares.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteUnconfirmedBalance(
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
