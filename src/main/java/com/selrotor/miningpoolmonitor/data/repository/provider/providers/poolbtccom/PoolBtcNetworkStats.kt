/*
 * Wraps a NetworkData payload together with an integer err_no code.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class PoolBtcNetworkStats(
    val data: NetworkData,
    val err_no: Int
)
