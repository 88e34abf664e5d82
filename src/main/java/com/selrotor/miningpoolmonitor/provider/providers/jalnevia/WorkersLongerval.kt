/*
 * Carries the same six fields as SummaryLongerval: interval, hash rate, share counts by outcome,
 * and rewards.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkersLongerval(
    val hash_rate: Long,
    val interval: Long,
    val invalid_shares: Long,
    val rewards: Double,
    val stale_shares: Long,
    val valid_shares: Long
)
