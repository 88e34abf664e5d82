/*
 * Holds one payment's amount, time and transaction string, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet

data class MolePoolNetPaymentData(
    val amount: Double?,
    val time: Double?,
    val tx: String?
)
