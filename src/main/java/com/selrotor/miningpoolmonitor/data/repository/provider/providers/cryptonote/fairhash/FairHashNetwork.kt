/*
 * Immutable network values (difficulty, hash, height, reward, timestamp) held by
 * FairHashNetworkStatsResponse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashNetwork(
    val difficulty: Long,
    val hash: String,
    val height: Long,
    val reward: Long,
    val timestamp: Long,
)
