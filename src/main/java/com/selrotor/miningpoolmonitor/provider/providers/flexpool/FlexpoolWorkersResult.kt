/*
 * Holds per-worker stats: hashrates, share counts, a last-seen value and an online flag, all
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolWorkersResult(
    val duplicate_workers_merged: Double?,
    val effective_hashrate: Double?,
    val invalid_shares: Double?,
    val last_seen: Double?,
    val name: String?,
    val online: Boolean?,
    val reported_hashrate: Double?,
    val stale_shares: Double?,
    val valid_shares: Double?
)
