package com.selrotor.miningpoolmonitor.provider.providers.ontopool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Model for the worker part of the Ontopool API response
 */
@Keep
@KeepClassMembers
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
