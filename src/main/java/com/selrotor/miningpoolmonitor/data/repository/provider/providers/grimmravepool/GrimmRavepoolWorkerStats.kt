/*
 * Groups balances, payout totals, history and per-worker entries; balances and paid amounts are
 * Strings, while totalHashrate is a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

/**
 * workers is a Map with String keys, so each key holds at most one worker.
 */
data class GrimmRavepoolWorkerStats(
    val confirmedBalance: String,
    val history: List<GrimmRavepoolHistory>,
    val result: Boolean,
    val totalHashrate: Double,
    val totalPaid: String,
    val totalSending: String,
    val unconfirmedBalance: String,
    val workers: Map<String, GrimmRavepoolWorker>
)
