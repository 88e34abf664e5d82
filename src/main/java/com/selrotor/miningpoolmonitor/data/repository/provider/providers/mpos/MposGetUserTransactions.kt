/*
 * Wraps MposTransactionsData, adding one more level above the transaction list.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class MposGetUserTransactions(
    val data: MposTransactionsData
)
