/*
 * Holds one worker's name, shard ids, two hashrate values and lastShare.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool

/**
 * Every property is nullable, so readers must handle each missing value.
 */
data class OntopoolWorker(
    val chainId: Double?,
    val fullShardId: Double?,
    val hashrate: Double?,
    val hashrate2: Double?,
    val lastShare: Double?,
    val name: String?,
    val rewardMethod: String?,
    val shardId: Double?
)
