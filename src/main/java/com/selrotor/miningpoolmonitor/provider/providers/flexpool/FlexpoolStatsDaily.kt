/*
 * Holds daily effective and reported hashrate plus valid, stale and invalid share figures, all
 * nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolStatsDaily(
    val effective_hashrate: Double?,
    val invalid_shares: Double?,
    val reported_hashrate: Double?,
    val stale_shares: Double?,
    val valid_shares: Double?
)
