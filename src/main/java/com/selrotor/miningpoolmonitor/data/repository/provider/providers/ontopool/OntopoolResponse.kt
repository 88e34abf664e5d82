/*
 * Gathers an account's balance, hashrate figures, payout, reward and worker lists into one record.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool

/**
 * The lists and their elements may all be null, so callers must check both levels.
 */
data class OntopoolResponse(
    val address: String?,
    val balance: Long?,
    val blocksFound: Double?,
    val hashrate: Double?,
    val hashrate2: Double?,
    val lastShare: Double?,
    val paid: Long?,
    val payouts: List<OntopoolPayout?>?,
    val rewards: List<OntopoolReward?>?,
    val workers: List<OntopoolWorker?>?,
    val workersOnline: Double?
)
