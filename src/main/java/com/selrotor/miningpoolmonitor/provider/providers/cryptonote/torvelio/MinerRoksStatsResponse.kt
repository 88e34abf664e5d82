/*
 * Top-level pool stats reply: a stats object plus a payments list kept as untyped values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.torvelio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MinerRoksStatsResponse(
    val stats: MinerRoksStats,
    val payments: List<Any>
)
