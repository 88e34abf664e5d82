/*
 * Immutable snapshot of network figures: block height and connected peers are held as Double,
 * while last block time, next bits and next target stay strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetworkStats(
    val blockHeight: Double,
    val connectedPeers: Double,
    val lastNetworkBlockTime: String,
    val networkDifficulty: Double,
    val networkHashrate: Double,
    val networkType: String,
    val nextNetworkBits: String,
    val nextNetworkTarget: String,
    val rewardType: String
)
