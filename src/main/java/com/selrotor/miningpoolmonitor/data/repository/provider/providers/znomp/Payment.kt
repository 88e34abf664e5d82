/*
 * Immutable record of one payment: amount, list of block numbers, time, transaction id and work.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class Payment (
    val amount: Double,
    val blocks: List<Int>,
    val time: Long,
    val txid: String,
    val work: Double
)
