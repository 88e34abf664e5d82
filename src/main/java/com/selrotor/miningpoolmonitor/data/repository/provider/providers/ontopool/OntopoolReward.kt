/*
 * Holds one reward entry with chain and shard ids, height, amount and method.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool

/**
 * Ids and height are Double, so integer use needs conversion.
 */
data class OntopoolReward(
    val chainId: Double?,
    val fullShardId: Double?,
    val height: Double?,
    val reward: Double?,
    val rewardMethod: String?,
    val shardId: Double?,
    val timestamp: String?
)
