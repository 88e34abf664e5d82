/*
 * Groups required stats and payments with charts, workers and unconfirmed data; the last three may
 * be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteStatsResponse(
        val charts: CryptonoteCharts?,
        val payments: List<Any>,
        val stats: CryptonoteStats,
        val workers: List<CryptonoteWorker>?,
        val unconfirmed: List<CryptonoteUnconfirmedBalance>?
)
