/*
 * Combines the required MimefenStats with optional charts and an optional list of payment strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen

data class MimefenStatsResponse(
    val charts: MimefenCharts?,
    val payments: List<String>?,
    val stats: MimefenStats
)
