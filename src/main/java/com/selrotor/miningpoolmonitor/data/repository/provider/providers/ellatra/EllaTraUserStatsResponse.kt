/*
 * Holds one user-stats reply for the EllaTra provider as a data class: an address, balances and
 * payout totals as strings, hashrate and valid, stale and invalid share counts over five-minute to
 * one-day windows as doubles, and lists of hashrate samples, miners and payouts.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra

import androidx.annotation.Keep

@Keep
data class EllaTraUserStatsResponse(
    val address: String?,
    val balance: String?,
    val blocks_found: Double?,
    val estimated_balance: Any?,
    val hashrate: List<EllaTraHashrate>?,
    val hashrate_1h: Double?,
    val hashrate_24h: Double?,
    val invalid_shares_fifteen_min: Double?,
    val invalid_shares_five_min: Double?,
    val invalid_shares_one_day: Double?,
    val invalid_shares_one_hour: Double?,
    val invalid_shares_six_hour: Double?,
    val last_share_time: Double?,
    val last_share_timestamp: String?,
    val miners: List<EllaTraMiner>?,
    val payouts: List<EllaTraPayout>?,
    val payouts_fifteen_min: String?,
    val payouts_five_min: String?,
    val payouts_one_day: String?,
    val payouts_one_hour: String?,
    val payouts_six_hour: String?,
    val stale_shares_fifteen_min: Double?,
    val stale_shares_five_min: Double?,
    val stale_shares_one_day: Double?,
    val stale_shares_one_hour: Double?,
    val stale_shares_six_hour: Double?,
    val total_payouts: String?,
    val valid_shares_fifteen_min: Double?,
    val valid_shares_five_min: Double?,
    val valid_shares_one_day: Double?,
    val valid_shares_one_hour: Double?,
    val valid_shares_six_hour: Double?
)
