/*
 * Holds one interval's figures: hash rate, invalid, stale and valid share counts as Longs, and
 * rewards as a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class SummaryLongerval(
    val hash_rate: Long,
    val interval: Long,
    val invalid_shares: Long,
    val rewards: Double,
    val stale_shares: Long,
    val valid_shares: Long
)
