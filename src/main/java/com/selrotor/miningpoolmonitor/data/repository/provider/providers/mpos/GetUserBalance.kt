/*
 * Holds nullable BalanceData, so together with BalanceResponse there are two null levels above the
 * amounts.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class GetUserBalance(
    val data: BalanceData?
)
