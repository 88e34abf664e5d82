/*
 * Account totals: balance and hashes are nullable Strings, hashrate is untyped Any, and the round
 * figures are Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CryptonoteStats(
        val balance: String?,
        val hashes: String?,
        val hashrate: Any,
        val lastShare: String,
        val roundHashes: Double,
        val roundScore: Double
)
