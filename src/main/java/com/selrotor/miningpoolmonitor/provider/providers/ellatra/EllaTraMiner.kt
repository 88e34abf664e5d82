/*
 * Holds one miner's hashrate, primary hashrate, revenue and stale figures for five windows from
 * five minutes to one day, plus its name, type, affinity, last share time and share total.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ellatra

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keep annotations preserve the class and member names; only the primary hashrates are
 * nullable, and revenue values stay as Strings.
 */
@Keep
@KeepClassMembers
data class EllaTraMiner(
    val affinity: String,
    val hashrate_fifteen_min: Double,
    val hashrate_five_min: Double,
    val hashrate_one_day: Double,
    val hashrate_one_hour: Double,
    val hashrate_six_hour: Double,
    val primary_hashrate_fifteen_min: Double?,
    val primary_hashrate_five_min: Double?,
    val primary_hashrate_one_day: Double?,
    val primary_hashrate_one_hour: Double?,
    val primary_hashrate_six_hour: Double?,
    val last_share_time: Long,
    val miner_type: String,
    val name: String,
    val revenue_fifteen_min: String,
    val revenue_five_min: String,
    val revenue_one_day: String,
    val revenue_one_hour: String,
    val revenue_six_hour:  String,
    val stale_fifteen_min: Long,
    val stale_five_min: Long,
    val stale_one_day: Long,
    val stale_one_hour: Long,
    val stale_six_hour: Long,
    val total_shares: Double
)
