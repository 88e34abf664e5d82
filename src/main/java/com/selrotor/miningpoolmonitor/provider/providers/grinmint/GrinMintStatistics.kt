/*
 * Holds an account's aggregate statistics as immutable values: every count, hashrate and balance
 * is a Double, active_workers and the share counts included, and only last_seen is a String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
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
