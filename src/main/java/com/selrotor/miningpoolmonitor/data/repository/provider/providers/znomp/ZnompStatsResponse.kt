/*
 * Bundles one miner's balances, hashrate figures, shares, per-worker entries and ZnompTransaction
 * payments, with several fields nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class ZnompStatsResponse(
    val balance: Double,
    val history: Any?,
    val immature: Double,
    val miner: String,
    val networkMHs: String,
    val paid: Double,
    val totalHash: Double?,
    val avgHash: Double?,
    val totalShares : Double,
    val currentHashrate: Double?,
    val hashrate: Double?,
    val workers: HashMap<String, ZnompWorker>?,
    val payments: List<ZnompTransaction>?
)
