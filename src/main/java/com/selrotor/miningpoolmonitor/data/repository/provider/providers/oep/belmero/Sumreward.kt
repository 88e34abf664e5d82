/*
 * Immutable named reward sum, with an interval, an offset and a Long amount.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Sumreward(
    val interval: Long,
    val name: String,
    val offset: Long,
    val reward: Long
)
