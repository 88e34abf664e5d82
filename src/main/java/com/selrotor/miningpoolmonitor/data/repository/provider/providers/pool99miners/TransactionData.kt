/*
 * Holds one transaction record as a Long amount, a Long timestamp and a transaction string,
 * compared by value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class TransactionData(
        val amount: Long,
        val timestamp: Long,
        val transaction: String
)
