/*
 * Immutable record of one interval's hash rate, its valid, stale and invalid share counts, and
 * rewards.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keep annotations stop the class and its properties from being renamed or removed.
 */
@Keep
@KeepClassMembers
data class SummaryLongerval(
    val hash_rate: Long,
    val interval: Long,
    val invalid_shares: Long,
    val rewards: Double,
    val stale_shares: Long,
    val valid_shares: Long
)
