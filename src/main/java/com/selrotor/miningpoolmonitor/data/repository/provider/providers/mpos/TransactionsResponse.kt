/*
 * Wraps the user transactions object under getusertransactions, typed as non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class TransactionsResponse(
    val getusertransactions: MposGetUserTransactions,
)
