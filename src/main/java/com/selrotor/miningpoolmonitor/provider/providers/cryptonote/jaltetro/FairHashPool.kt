/*
 * Immutable pool summary that stores the three price figures and the hashrate as Double and the
 * counts as Long; block and payment entries stay as plain strings, and no field accepts null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
