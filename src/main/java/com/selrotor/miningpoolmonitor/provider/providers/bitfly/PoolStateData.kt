/*
 * Extra nesting level whose only content is a non-null PoolStats.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolStateData(
        val poolStats: PoolStats
)
