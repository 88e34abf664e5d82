package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

/**
 * Pool hashrate is an Int, unlike the String hashrate in ObteNiaStats.
 */
@Keep
data class ObteNiaPool(
    val blocks: List<String>,
    val hashrate: Int,
    val lastBlockFound: String,
    val miners: Int,
    val payments: List<String>,
    val roundHashes: Long,
    val stats: ObteNiaStats,
    val totalBlocks: Int,
    val totalMinersPaid: Int,
    val totalPayments: Int
)
