/*
 * Wraps a list of Pool records, one per entry, as a single response object.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolGoldGenralStatsResponse(
    val pools: List<Pool>
)
