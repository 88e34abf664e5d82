/*
 * Pairs one MinerRoksStats with an untyped payments list, whose elements callers must cast.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.torvelio

data class MinerRoksStatsResponse(
    val stats: MinerRoksStats,
    val payments: List<Any>
)
