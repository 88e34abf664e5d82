/*
 * Wraps one EarnHistoryData page together with the integer err_no.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolBtcEarnHistoryResponse(
    val data: EarnHistoryData,
    val err_no: Int
)
