package com.selrotor.miningpoolmonitor.provider.providers.ontopool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Model for the reward part of the Ontopool API response
 */
@Keep
@KeepClassMembers
data class OntopoolReward(
    val chainId: Double?,
    val fullShardId: Double?,
    val height: Double?,
    val reward: Double?,
    val rewardMethod: String?,
    val shardId: Double?,
    val timestamp: String?
)
