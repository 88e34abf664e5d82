/*
 * Immutable pool statistics: prices and hashrate are Double, counts are Long, and blocks, payments
 * and lastBlockFound are kept as plain String values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashPool(
    val blocks: List<String>,
    val currentPriceBTC: Double,
    val currentPriceBTCUSD: Double,
    val currentPriceUSD: Double,
    val hashrate: Double,
    val lastBlockFound: String,
    val miners: Long,
    val payments: List<String>,
    val roundHashes: Long,
    val totalBlocks: Long,
    val totalMinersPaid: Long,
    val totalPayments: Long,
)
