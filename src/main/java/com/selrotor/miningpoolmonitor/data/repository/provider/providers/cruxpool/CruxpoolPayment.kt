/*
 * Holds one payment: amount, timestamp and tx, each possibly null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

data class CruxpoolPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
