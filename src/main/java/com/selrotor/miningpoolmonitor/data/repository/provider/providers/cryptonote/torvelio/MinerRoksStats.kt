/*
 * Holds account totals and a String-keyed map of MinerRoksWorker that may be null. hashrate and
 * pendingIncome are typed Any, so callers must check their runtime type before doing arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.torvelio

data class MinerRoksStats(
    val balance: String,
    val hashes: String,
    val hashrate: Any,
    val lastShare: String,
    val workers: Map<String, MinerRoksWorker>?,
    val roundHashes: Double,
    val roundScore: Double,
    val pendingIncome: Any
)
