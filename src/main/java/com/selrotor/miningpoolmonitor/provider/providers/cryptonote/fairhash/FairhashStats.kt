/*
 * Holds one account's mining figures; every field except the Int blockPayment is a string, so
 * callers must parse amounts and rates themselves.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairhashStats(
        val address: String,
        val balance: String,
        val blockPayment: Int,
        val hashes: String,
        val hashrate: String,
        val lastShare: String,
        val paid: String,
        val pendingbalance: String,
        val workername: String
)
