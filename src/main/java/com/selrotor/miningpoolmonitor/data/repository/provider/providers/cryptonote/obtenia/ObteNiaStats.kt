/*
 * Holds per-address stats, where balance and hashes may be null and round values are Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaStats(
    val balance: String?,
    val hashes: String?,
    val hashrate: String,
    val lastShare: String,
    val roundHashes: Double,
    val roundScore: Double
)
