/*
 * Top-level stats reply combining optional charts, optional payment strings and the required miner
 * stats.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.mimefen

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard keep annotations stop these property names from being renamed or stripped.
 */
@Keep
@KeepClassMembers
data class MimefenStatsResponse(
                       val charts:MimefenCharts?,
                       val payments:List<String>?,
                       val stats: MimefenStats
)
