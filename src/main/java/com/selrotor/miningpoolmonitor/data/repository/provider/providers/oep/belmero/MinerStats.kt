/*
 * Holds per-miner statistics; payments, shareCount and stats may be null, but the two counters
 * cannot.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class MinerStats(
    val payments: List<Payment>?,
    val paymentsTotal: Long,
    val roundShares: Long,
    val shareCount: ShareCount?,
    val stats: Stats?
)
