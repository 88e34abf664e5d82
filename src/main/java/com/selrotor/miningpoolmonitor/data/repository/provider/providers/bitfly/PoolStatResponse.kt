/*
 * Pairs a non-null status string with PoolStateData, which in turn wraps PoolStats.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class PoolStatResponse(
    val status: String,
    val data: PoolStateData
)
