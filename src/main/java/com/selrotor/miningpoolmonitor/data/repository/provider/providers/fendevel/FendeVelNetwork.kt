/*
 * Five nullable network figures; the two time-named fields are Long, the other three Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelNetwork(
    val difficulty: Double?,
    val estTime: Long?,
    val hashrate: Double?,
    val height: Double?,
    val lastBlockTime: Long?
)
