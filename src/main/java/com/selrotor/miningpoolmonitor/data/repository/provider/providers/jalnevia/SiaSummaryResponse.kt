/*
 * Holds one address's summary, where balance and paid stay Strings, share and block counts are
 * Long, and intervals nests a list of per-interval entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class SiaSummaryResponse(
    val address: String,
    val balance: String,
    val blocks_found: Long,
    val hashes: Double,
    val intervals: List<SummaryLongerval>,
    val invalid_shares: Long,
    val last_share_time: Long,
    val paid: String,
    val stale_shares: Long,
    val valid_shares: Long
)
