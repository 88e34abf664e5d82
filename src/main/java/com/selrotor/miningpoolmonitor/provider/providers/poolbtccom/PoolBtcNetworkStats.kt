/*
 * Wraps NetworkData together with the integer err_no from the same payload.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolBtcNetworkStats(
    val data: NetworkData,
    val err_no: Int
)
