/*
 * Wraps an EarnHistoryData payload together with an integer err_no code.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class PoolBtcEarnHistoryResponse(
    val data: EarnHistoryData,
    val err_no: Int
)
