/*
 * Carries network and pool statistics in which every field is nullable, so each reader must handle
 * absent values. The fields top and workDone stay untyped as Any.
 */
package com.selrotor.miningpoolmonitor.provider.providers.solbevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard keep annotations protect the class and member names from shrinking and renaming.
 */
@Keep
@KeepClassMembers
data class SolbeViaNetworkResponse(
    val blockTime: Double?,
    val blockchainHeight: Double?,
    val currentDifficulty: Double?,
    val lastBlock: Double?,
    val method: String?,
    val miners: Double?,
    val networkHashrate: Double?,
    val payoutMin: Double?,
    val pool: Double?,
    val profitBtc: Double?,
    val profitCoins: Double?,
    val profitUsd: Double?,
    val queue: Double?,
    val reward: Double?,
    val rewardSystem: String?,
    val top: List<Any>?,
    val workDone: Any?,
    val workers: Double?
)
