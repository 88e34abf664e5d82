/*
 * Holds two untyped chart lists, and either may be null, so callers must check.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class JaltetroCcCharts(
    val hashrate: List<Any>?,
    val payments: List<Any>?
)
