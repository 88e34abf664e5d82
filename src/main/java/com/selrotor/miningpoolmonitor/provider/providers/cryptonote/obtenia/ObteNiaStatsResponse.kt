/*
 * Groups stats and a payments list with charts, workers and unconfirmed balances, and callers must
 * null-check those three nullable fields.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaStatsResponse(
	val charts: ObteNiaCharts?,
	val payments: List<Any>,
	val stats: ObteNiaStats,
	val workers: List<ObteNiaWorker>?,
	val unconfirmed: List<ObteNiaUnconfirmedBalance>?
)
