/*
 * Holds the non-null list of MposTransactions that MposGetUserTransactions wraps.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class MposTransactionsData(
    val transactions: List<MposTransactions>
)
