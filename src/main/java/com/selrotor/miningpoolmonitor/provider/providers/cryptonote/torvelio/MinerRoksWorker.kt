/*
 * One worker's stats; hashrate is a whole number, while hashes and lastSeen stay as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.torvelio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MinerRoksWorker(
    val hashrate: Long,
    val hashes: String,
    val lastSeen: String
)
