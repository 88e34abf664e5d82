/*
 * Holds a workers reply: an optional data payload plus an integer error number.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class PoolBtcWorkersResponse(
    val `data`: PoolBtcWorkersData?,
    val err_no: Int
)
