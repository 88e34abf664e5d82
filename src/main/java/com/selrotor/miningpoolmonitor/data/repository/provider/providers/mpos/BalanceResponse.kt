/*
 * Wraps a nullable GetUserBalance, so callers must check for null before reading its data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class BalanceResponse(
    val getuserbalance: GetUserBalance?
)
