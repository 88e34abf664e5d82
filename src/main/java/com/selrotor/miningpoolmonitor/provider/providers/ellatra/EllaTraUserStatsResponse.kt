/*
 * Models one user's EllaTra pool statistics as a data class: balances, found blocks, a hashrate
 * series, miner and payout lists, and valid, stale and invalid share counts over five windows from
 * five minutes to one day. Only the two primary hashrates and the payout list are nullable, and
 * estimated_balance is typed Any, so it accepts any value type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ellatra

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Keep and KeepClassMembers tell ProGuard not to remove or rename the class or its members, so the
 * snake_case property names survive shrinking.
 */
@Keep
@KeepClassMembers
data class EllaTraUserStatsResponse(
    val address: String,
    val balance: Double,
    val blocks_found: Long,
    val estimated_balance: Any,
    val hashrate: List<EllaTraHashrate>,
    val hashrate_1h: Double,
    val primary_hashrate_1h: Double?,
    val hashrate_24h: Double,
    val primary_hashrate_24h: Double?,
    val invalid_shares_fifteen_min: Long,
    val invalid_shares_five_min: Long,
    val invalid_shares_one_day: Long,
    val invalid_shares_one_hour: Long,
    val invalid_shares_six_hour: Long,
    val last_share_time: Long,
    val miners: List<EllaTraMiner>,
    val payouts: List<EllaTraPayout>?,
    val payouts_fifteen_min: Double,
    val payouts_five_min: Double,
    val payouts_one_day: Double,
    val payouts_one_hour: Double,
    val payouts_six_hour: Double,
    val stale_shares_fifteen_min: Long,
    val stale_shares_five_min: Long,
    val stale_shares_one_day: Long,
    val stale_shares_one_hour: Long,
    val stale_shares_six_hour: Long,
    val total_payouts: Double,
    val valid_shares_fifteen_min: Long,
    val valid_shares_five_min: Long,
    val valid_shares_one_day: Long,
    val valid_shares_one_hour: Long,
    val valid_shares_six_hour: Long
)
