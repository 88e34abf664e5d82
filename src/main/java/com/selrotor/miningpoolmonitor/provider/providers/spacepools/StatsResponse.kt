/*
 * Wrapper whose single stats field carries the Stats record.
 */
package com.selrotor.miningpoolmonitor.provider.providers.spacepools

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class StatsResponse(
    val stats: Stats,
)
