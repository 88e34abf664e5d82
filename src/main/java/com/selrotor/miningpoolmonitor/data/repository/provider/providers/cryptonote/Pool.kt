/*
 * Holds a pool-wide snapshot: block and payment lists as strings, counters, hashrate, and a nested
 * PoolStats that carries its own lastBlockFound.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class Pool(
    val blocks: List<String>,
    val hashrate: Double,
    val lastBlockFound: String,
    val miners: Int,
    val payments: List<String>,
    val roundHashes: Long,
    val stats: PoolStats,
    val totalBlocks: Int,
    val totalMinersPaid: Int,
    val totalPayments: Int
)
