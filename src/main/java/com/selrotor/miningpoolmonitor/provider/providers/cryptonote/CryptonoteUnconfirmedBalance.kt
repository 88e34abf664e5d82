/*
 * One unconfirmed block entry: height, rewards, scores and shares are Doubles, while difficulty,
 * hash and time are held as Strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
