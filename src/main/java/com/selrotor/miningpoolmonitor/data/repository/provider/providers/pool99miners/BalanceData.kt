/*
 * Wraps a single balance amount, stored as a whole Long with no fractional part.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class BalanceData(
    val value: Long,
)
