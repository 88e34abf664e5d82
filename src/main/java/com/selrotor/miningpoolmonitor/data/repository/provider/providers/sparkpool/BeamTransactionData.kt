/*
 * Holds one transaction's amount, status, time and id, each of them nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class BeamTransactionData(
    val amount: Double?,
    val status: String?,
    val time: String?,
    val transactionId: String?,
)
