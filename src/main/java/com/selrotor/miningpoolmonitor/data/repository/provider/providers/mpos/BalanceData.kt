/*
 * Holds the same two amounts as Balance, except either one may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class BalanceData(
    val confirmed: Double?,
    val unconfirmed: Double?,
)
