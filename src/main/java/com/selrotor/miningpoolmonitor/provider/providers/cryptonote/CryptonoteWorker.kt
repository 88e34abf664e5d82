/*
 * One worker's figures; unlike CryptonoteStats, hashrate is a Double and lastShare is numeric
 * rather than a String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CryptonoteWorker(
        val hashes: Double,
        val hashrate: Double,
        val lastShare: Double,
        val name: String

)
