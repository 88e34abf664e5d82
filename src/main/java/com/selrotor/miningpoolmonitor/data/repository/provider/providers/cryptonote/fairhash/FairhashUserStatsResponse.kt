/*
 * Bundles charts, payments, stats and workers into one user-stats reply.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairhashUserStatsResponse (

    val charts: FairhashCharts,
    val payments: List<String>,
    val stats: FairhashStats,
    val totalhashrate: String,
    val workerlist: HashMap<String,FairhashWorker> ?
)
