/*
 * Holds pool-wide totals, hashrate, luck, nodes and share stats; every field is nullable and may
 * be missing.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class PoolStatsResponse(
        val candidatesTotal: Int?,
        val hashrate: Double?,
        val immatureTotal: Int?,
        val luck: Double?,
        val maturedTotal: Int?,
        val minersTotal: Int?,
        val nodes: List<Node>?,
        val now: Long?,
        val stats: Stats?
)
