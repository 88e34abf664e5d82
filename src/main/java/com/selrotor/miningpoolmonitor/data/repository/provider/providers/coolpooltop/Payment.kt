/*
 * Holds one payment's amount, timestamp and tx value, and any of the three may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class Payment(
    val amount: Long?,
    val timestamp: Double?,
    val tx: String?
)
