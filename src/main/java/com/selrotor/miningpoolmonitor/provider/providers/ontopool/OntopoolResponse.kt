package com.selrotor.miningpoolmonitor.provider.providers.ontopool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Representation of the Ontopool API response.
 */
@Keep
@KeepClassMembers
data class OntopoolResponse(
    val address: String?,
    val balance: Long?,
    val blocksFound: Double?,
    val hashrate: Double?,
    val hashrate2: Double?,
    val lastShare: Double?,
    val paid: Long?,
    val payouts: List<OntopoolPayout>?,
    val rewards: List<OntopoolReward>?,
    val workers: List<OntopoolWorker>?,
    val workersOnline: Double?
)
