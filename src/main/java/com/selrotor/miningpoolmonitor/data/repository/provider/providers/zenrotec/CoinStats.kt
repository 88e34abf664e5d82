/*
 * Groups Long counters with a nested Rates object; last_block_timestamp is Any, so callers must
 * check its type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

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
