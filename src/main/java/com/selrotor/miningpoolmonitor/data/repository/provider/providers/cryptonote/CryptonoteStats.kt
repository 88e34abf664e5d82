/*
 * Holds summary stats: balance and hashes are nullable strings, while hashrate is untyped Any.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteStats(
        val balance: String?,
        val hashes: String?,
        val hashrate: Any,
        val lastShare: String,
        val roundHashes: Double,
        val roundScore: Double
)
