/*
 * Pairs non-null lists of income and payout records in one response object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoTransactionsResponse(
    val income: List<DalretoIncome>,
    val payouts: List<DalretoPayout>
)
