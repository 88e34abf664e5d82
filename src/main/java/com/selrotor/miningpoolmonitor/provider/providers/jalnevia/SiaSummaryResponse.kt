/*
 * Holds an address summary, with balance and paid kept as strings, share and block counts as
 * Longs, and a list of SummaryLongerval entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard's keep annotations stop this class and its snake_case members from being renamed or
 * stripped.
 */
@Keep
@KeepClassMembers
data class SiaSummaryResponse(
    val address: String,
    val balance: String,
    val blocks_found: Long,
    val hashes: Double,
    val intervals: List<SummaryLongerval>,
    val invalid_shares: Long,
    val last_share_time: Long,
    val paid: String,
    val stale_shares: Long,
    val valid_shares: Long
)
