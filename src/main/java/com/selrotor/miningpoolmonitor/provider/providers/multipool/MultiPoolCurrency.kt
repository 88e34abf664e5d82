/*
 * Holds per-currency pool figures; only estimated_rewards is numeric, and only confirmed_rewards
 * may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.multipool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its members, so these snake_case property names are not renamed.
 */
@Keep
@KeepClassMembers
data class MultiPoolCurrency(
    val block_shares: String,
    val confirmed_rewards: String?,
    val estimated_rewards: Double,
    val hashrate: String,
    val payout_history: String,
    val pool_hashrate: String,
    val round_shares: Boolean
)
