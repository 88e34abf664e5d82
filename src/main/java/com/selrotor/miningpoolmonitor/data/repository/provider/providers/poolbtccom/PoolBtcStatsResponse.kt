/*
 * Wraps a Data payload that may be null, so readers must check it, alongside an err_no code.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class PoolBtcStatsResponse(
    val data: Data?,
    val err_no: Int
)
