/*
 * Carries one worker's connection state, hash rates, share counts, reset and last-share times, and
 * rewards as one immutable value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Share counts are Strings while times are Doubles, and every property is nullable.
 */
@Keep
@KeepClassMembers
data class LitecoinpoolWorker(
        val connected: Boolean?,
        val hash_rate: Double?,
        val hash_rate_24h: Double?,
        val invalid_shares: String?,
        val last_share_time: Double?,
        val reset_time: Double?,
        val rewards: Double?,
        val rewards_24h: Double?,
        val stale_shares: String?,
        val valid_shares: String?
)
