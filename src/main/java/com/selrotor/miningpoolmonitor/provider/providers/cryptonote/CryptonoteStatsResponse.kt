/*
 * Top-level stats response where stats and payments are declared non-null, while charts, workers
 * and unconfirmed are nullable, so readers must handle their absence.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CryptonoteStatsResponse(
        val charts: CryptonoteCharts?,
        val payments: List<Any>,
        val stats: CryptonoteStats,
        val workers: List<CryptonoteWorker>?,
        val unconfirmed: List<CryptonoteUnconfirmedBalance>?
)
