/*
 * Same shape as TalerPoolPerformance; workers may be null, so callers must check before iterating.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool

data class TalerPoolPerformance24H(
    val created: String,
    val workers: HashMap<String, TalerPoolWorker>?
)
