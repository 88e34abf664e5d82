/*
 * Pool-wide figures: blocks and payments are string lists, counts are Int, roundHashes is Long,
 * and stats nests an ObteNiaStats.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaPool(
	val blocks: List<String>,
	val hashrate: Int,
	val lastBlockFound: String,
	val miners: Int, val payments: List<String>,
	val roundHashes: Long,
	val stats: ObteNiaStats,
	val totalBlocks: Int,
	val totalMinersPaid: Int,
	val totalPayments: Int
)
