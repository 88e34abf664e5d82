/*
 * Combines settings, statistics, a status flag and worker entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class GrinMintUserResponse(
    val settings: GrinMintSettings,
    val statistics: GrinMintStatistics,
    val status: Boolean,
    val workers: List<GrinMintWorker>?
)
