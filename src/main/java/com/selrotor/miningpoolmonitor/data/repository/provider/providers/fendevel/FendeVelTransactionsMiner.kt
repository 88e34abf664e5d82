/*
 * Wraps a nullable list of FendeVelRecentTransaction, so null and empty are distinct cases.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelTransactionsMiner(
    val recentTransactions: List<FendeVelRecentTransaction>?
)
