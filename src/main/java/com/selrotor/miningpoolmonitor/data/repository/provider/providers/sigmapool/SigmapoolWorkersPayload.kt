/*
 * Sigmapool workers summary: online, offline and total counts, total hashrate, worker entries;
 * every field nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

import androidx.annotation.Keep

@Keep
data class SigmapoolWorkersPayload(
    val offline: Int?,
    val online: Int?,
    val total: Int?,
    val totalHashrate: Double?,
    val workers: List<SigmapoolWorker>?
)
