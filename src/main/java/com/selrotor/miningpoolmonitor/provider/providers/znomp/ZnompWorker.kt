/*
 * Holds one worker's balance, share, round, difficulty, hashrate and payment figures as immutable
 * values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps the class and its member names; only name may be null.
 */
@Keep
@KeepClassMembers
data class ZnompWorker(val balance: Double, val currRoundShares: Double, val currRoundTime: Double, val diff: Double, val hashrate: Double,
    val hashrateString: String, val invalidshares: Double, val name: String?, val paid: Double, val shares: Double)
