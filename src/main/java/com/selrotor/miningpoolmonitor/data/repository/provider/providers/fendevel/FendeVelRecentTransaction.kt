/*
 * One transaction entry with all six fields nullable, listed in FendeVelTransactionsMiner as
 * recentTransactions.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelRecentTransaction(
    val amount: Double?,
    val id: String?,
    val round: Long?,
    val time: Long?,
    val transactionId: String?,
    val type: Long?
)
