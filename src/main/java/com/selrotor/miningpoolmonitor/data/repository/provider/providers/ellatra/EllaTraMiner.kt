/*
 * Groups one miner's figures: hashrate, invalid, stale, valid and revenue values, each over five
 * windows from five minutes to one day, plus affinity, last-share time and timestamp, type, name,
 * status and total shares. Revenue values are strings while the other windowed values are doubles,
 * and every field is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra

import androidx.annotation.Keep

@Keep
data class EllaTraMiner(
        val affinity: String?,
        val hashrate_fifteen_min: Double?,
        val hashrate_five_min: Double?,
        val hashrate_one_day: Double?,
        val hashrate_one_hour: Double?,
        val hashrate_six_hour: Double?,
        val invalid_fifteen_min: Double?,
        val invalid_five_min: Double?,
        val invalid_one_day: Double?,
        val invalid_one_hour: Double?,
        val invalid_six_hour: Double?,
        val last_share_time: Double?,
        val last_share_timestamp: String?,
        val miner_type: String?,
        val name: String?,
        val revenue_fifteen_min: String?,
        val revenue_five_min: String?,
        val revenue_one_day: String?,
        val revenue_one_hour: String?,
        val revenue_six_hour: String?,
        val stale_fifteen_min: Double?,
        val stale_five_min: Double?,
        val stale_one_day: Double?,
        val stale_one_hour: Double?,
        val stale_six_hour: Double?,
        val status: String?,
        val total_shares: Double?,
        val valid_fifteen_min: Double?,
        val valid_five_min: Double?,
        val valid_one_day: Double?,
        val valid_one_hour: Double?,
        val valid_six_hour: Double?,
)
