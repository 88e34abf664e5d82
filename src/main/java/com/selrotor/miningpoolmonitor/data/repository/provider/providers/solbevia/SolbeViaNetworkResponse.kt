/*
 * Carries pool and network statistics such as difficulty, hashrate, block height, rewards and
 * profit estimates.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia

/**
 * Every field is nullable, so any of them may be missing; top and workDone are untyped and must be
 * type-checked before use.
 */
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
    val top: List<Any?>?,
    val workDone: Any?,
    val workers: Double?
)
