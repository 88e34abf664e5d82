/*
 * Holds the network section of a stats response (difficulty, hash, height, reward and timestamp)
 * as immutable values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class FairHashNetwork(
        val difficulty: Long,
        val hash: String,
        val height: Long,
        val reward: Long,
        val timestamp: Long
)
