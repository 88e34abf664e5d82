/*
 * Describes one worker, with hashrate, average hashrate and shares as Doubles and lastShare as a
 * String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolWorker(
    val hashrate: Double,
    val hashrate_avg: Double,
    val lastShare: String,
    val name: String,
    val online: Boolean,
    val shares: Double
)
