/*
 * Groups charts, payments, stats and string-keyed workers into one response; only workerlist is
 * nullable, so callers must handle it missing.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import java.util.HashMap
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairhashUserStatsResponse(
        val charts: FairhashCharts,
        val payments: List<String>,
        val stats: FairhashStats,
        val totalhashrate: String,
        val workerlist: HashMap<String, FairhashWorker>?
)
