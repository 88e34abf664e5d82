/*
 * Pairs an account with its list of online workers; either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflareWorkersData(
    val account: String?,
    val workersOnline: List<PoolflareWorkersWorkersOnline>?,
)
