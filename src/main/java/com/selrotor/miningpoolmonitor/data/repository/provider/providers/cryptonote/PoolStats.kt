/*
 * Wraps a single string field and is nested inside Pool as its stats value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class PoolStats(
    val lastBlockFound: String
)
