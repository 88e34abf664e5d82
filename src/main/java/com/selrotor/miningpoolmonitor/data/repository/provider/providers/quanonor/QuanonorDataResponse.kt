/*
 * Holds a quanonor account summary: balance, earned, paid and unpaid totals, payouts and miners,
 * with the miner count stored as a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.quanonor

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
