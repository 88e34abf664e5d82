/*
 * Carries a charts block whose payment entries are kept untyped.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteCharts(
        val payments: List<Any>
)
