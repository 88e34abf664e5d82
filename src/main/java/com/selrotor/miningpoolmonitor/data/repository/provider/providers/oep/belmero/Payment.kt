/*
 * Holds one payout record: receiving address, amount, timestamp and tx string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Payment(
    val address: String,
    val amount: Double,
    val timestamp: Long,
    val tx: String
)
