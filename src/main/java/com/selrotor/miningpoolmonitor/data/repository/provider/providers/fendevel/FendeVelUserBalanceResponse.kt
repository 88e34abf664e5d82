/*
 * Wraps one nullable Miner for a user's balance, so callers must check it for null first.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelUserBalanceResponse(
    val miner: Miner?
)
