/*
 * Wraps a workers reply as an err_no code around a page of workers that may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolBtcWorkersResponse(
        val data: PoolBtcWorkersData?,
        val err_no: Int
)
