/*
 * Carries block and share figures nested under PoolStatsResponse.stats; all three may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Stats(
        val lastBlockFound: Int?,
        val nShares: Int?,
        val roundShares: Double?
)
