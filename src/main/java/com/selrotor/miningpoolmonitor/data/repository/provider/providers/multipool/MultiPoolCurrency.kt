/*
 * Holds one currency's figures; only confirmed_rewards may be null, and only estimated_rewards is
 * numeric.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool

data class MultiPoolCurrency(
    val block_shares: String,
    val confirmed_rewards: String?,
    val estimated_rewards: Double,
    val hashrate: String,
    val payout_history: String,
    val pool_hashrate: String,
    val round_shares: Boolean,
)
