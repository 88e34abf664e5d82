/*
 * Carries one Quanonor account reply: balance, earning totals, the Miner list and QuanonorPayout
 * history.
 */
package com.selrotor.miningpoolmonitor.provider.providers.quanonor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its property names unrenamed, including snake_case ones.
 */
@Keep
@KeepClassMembers
data class QuanonorDataResponse(
    val balance: Double,
    val currency: String,
    val miners: List<Miner>,
    val miners_count: Double,
    val payouts: List<QuanonorPayout>,
    val total_earned: Double,
    val total_paid: Double,
    val total_unpaid: Double,
    val unsold: Double
)
