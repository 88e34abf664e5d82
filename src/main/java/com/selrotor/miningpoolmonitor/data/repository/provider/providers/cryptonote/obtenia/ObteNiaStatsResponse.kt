/*
 * Bundles stats with payments, charts, workers and unconfirmed balances, and only payments and
 * stats are non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaStatsResponse(
    val charts: ObteNiaCharts?,
    val payments: List<Any>,
    val stats: ObteNiaStats,
    val workers: List<ObteNiaWorker>?,
    val unconfirmed: List<ObteNiaUnconfirmedBalance>?
)
