/*
 * Carries the pool section of a stats response: hashrate, miner and payment totals, three price
 * values, and block and payment lists whose entries stay raw strings rather than parsed records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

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
        val totalPayments: Long
)
