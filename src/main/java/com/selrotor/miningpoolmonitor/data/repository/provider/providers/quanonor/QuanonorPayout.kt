/*
 * Records one payout: its amount, a time kept as a Double, and a txid.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.quanonor

data class QuanonorPayout(
    val amount: Double,
    val time: Double,
    val txid: String
)
