/*
 * Holds account totals (balance, hashes, hashrate, last share and last reward) as nullable strings
 * that callers must null-check.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.welririx

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Stats(
    val balance: String?,
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val last_reward: String?
)
