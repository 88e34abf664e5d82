/*
 * Wraps a stats reply as an err_no code plus a payload that may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolBtcStatsResponse(
        val data: Data?,
        val err_no: Int
)
