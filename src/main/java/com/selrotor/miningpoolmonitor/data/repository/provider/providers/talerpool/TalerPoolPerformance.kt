/*
 * One snapshot with a created string and a worker map keyed by string; the map may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool

data class TalerPoolPerformance(
    val created: String,
    val workers: HashMap<String, TalerPoolWorker>?
)
