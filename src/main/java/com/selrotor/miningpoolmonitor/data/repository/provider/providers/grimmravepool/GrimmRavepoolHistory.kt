/*
 * Holds one hashrate sample with its Long time value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolHistory(
    val hashrate: Double,
    val time: Long
)
