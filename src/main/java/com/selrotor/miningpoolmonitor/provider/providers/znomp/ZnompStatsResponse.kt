/*
 * Holds a miner's balance, immature and paid amounts, hashrate figures and share count, plus
 * workers keyed by string and ZnompTransaction payments. history is typed Any?, so its shape must
 * be checked at runtime.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import java.util.HashMap

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZnompStatsResponse(
    val balance: Double,
    val history: Any?,
    val immature: Double,
    val miner: String,
    val networkMHs: String,
    val paid: Double,
    val totalHash: Double?,
    val avgHash: Double?,
    val totalShares: Double,
    val currentHashrate: Double?,
    val hashrate: Double?,
    val workers: HashMap<String, ZnompWorker>?,
    val payments: List<ZnompTransaction>?
)
