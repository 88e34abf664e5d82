/*
 * Holds network state: difficulty, hash, height, reward and timestamp, with difficulty and reward
 * as Longs.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class Network(
        val difficulty: Long,
        val hash: String,
        val height: Int,
        val reward: Long,
        val timestamp: Int
)
