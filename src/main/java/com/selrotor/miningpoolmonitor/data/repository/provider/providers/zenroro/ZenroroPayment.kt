/*
 * Holds one payment entry with its amount, timestamp and tx, any of which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenroro

data class ZenroroPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
