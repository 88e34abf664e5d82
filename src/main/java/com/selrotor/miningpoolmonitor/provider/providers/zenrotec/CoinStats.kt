/*
 * Holds per-coin network figures as Long counts, with exchange rates grouped in the nested Rates
 * object.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Unlike the Long counts, last_block_timestamp is typed Any.
 */
@Keep
@KeepClassMembers
data class CoinStats(
    val block_reward: String,
    val block_time: String,
    val difficulty: Long,
    val hashrate: Long,
    val height: Long,
    val last_block_timestamp: Any,
    val miners_count: Long,
    val rates: Rates,
    val round_shares: Long
)
