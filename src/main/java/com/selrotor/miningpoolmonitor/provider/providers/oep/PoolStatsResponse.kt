/*
 * Holds a pool-wide statistics snapshot; every field, and each element of nodes, is nullable, so
 * readers must check each before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolStatsResponse(
        val candidatesTotal: Int?,
        val hashrate: Double?,
        val immatureTotal: Int?,
        val luck: Double?,
        val maturedTotal: Int?,
        val minersTotal: Int?,
        val nodes: List<Node?>?,
        val now: Long?,
        val stats: Stats?
)
