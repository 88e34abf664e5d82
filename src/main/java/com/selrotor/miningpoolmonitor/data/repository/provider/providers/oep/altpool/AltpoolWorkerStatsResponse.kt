/*
 * Holds one miner's balances, totals and per-worker stats in a map keyed by string; only payouts
 * and blocks are nullable, so every other field is required.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool

import java.util.HashMap

data class AltpoolWorkerStatsResponse(
    val balance: Double,
    val immature: Double,
    val miner: String,
    val networkMHs: String,
    val paid: Double,
    val payouts: Payouts?,
    val totalHash: Double,
    val totalShares: Double,
    val blocks: Blocks?,
    val workers: HashMap<String, AltpoolStatsWorker>
)
