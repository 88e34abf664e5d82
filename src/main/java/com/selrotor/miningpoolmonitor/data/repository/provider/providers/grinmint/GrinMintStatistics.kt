/*
 * Holds the statistics part of GrinMintUserResponse: share counts, balances and average and
 * current primary and secondary hashrates, all as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class GrinMintStatistics(
    val active_workers: Double,
    val average_primary_hashrate: Double,
    val average_secondary_hashrate: Double,
    val current_primary_hashrate: Double,
    val current_secondary_hashrate: Double,
    val immature_balance: Double,
    val invalid_shares: Double,
    val last_seen: String,
    val stale_shares: Double,
    val unpaid_balance: Double,
    val valid_shares: Double
)
