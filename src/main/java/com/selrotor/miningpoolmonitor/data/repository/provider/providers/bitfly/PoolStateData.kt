/*
 * Adds one level of nesting that carries a single non-null PoolStats value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class PoolStateData(
    val poolStats: PoolStats
)
