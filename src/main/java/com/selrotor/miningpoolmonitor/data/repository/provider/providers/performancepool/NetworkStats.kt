/*
 * Groups network figures, with block height, peers, difficulty and hashrate as doubles and block
 * time, bits, target and types as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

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
