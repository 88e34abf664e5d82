/*
 * Describes one entry of GrinMintUserResponse.workers: agent and name strings plus that entry's
 * share counts and hashrates.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class GrinMintWorker(
    val agent: String,
    val average_primary_hashrate: Double,
    val average_secondary_hashrate: Double,
    val current_primary_hashrate: Double,
    val current_secondary_hashrate: Double,
    val invalid_shares: Double,
    val last_seen: String,
    val stale_shares: Double,
    val valid_shares: Double,
    val worker: String
)
