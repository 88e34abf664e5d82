/*
 * Immutable account summary that keeps amounts as Double and counts as Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Stats(
    val balance: Double,
    val blocksFound: Long,
    val immature: Double,
    val lastShare: Long,
    val paid: Double,
    val pending: Double
)
