/*
 * Pairs a Double hashrate with share counts that may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class Personal(
    val hashrate: Double,
    val shares: Shares?,
)
