/*
 * Wraps one nullable transactions miner record; callers must handle null before reading it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelUserTransactionsResponse(
    val miner: FendeVelTransactionsMiner?
)
