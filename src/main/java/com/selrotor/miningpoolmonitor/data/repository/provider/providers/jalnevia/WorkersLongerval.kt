/*
 * Holds one interval's worker figures, with the same field names and types as SummaryLongerval.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class WorkersLongerval(
    val hash_rate: Long,
    val interval: Long,
    val invalid_shares: Long,
    val rewards: Double,
    val stale_shares: Long,
    val valid_shares: Long
)
