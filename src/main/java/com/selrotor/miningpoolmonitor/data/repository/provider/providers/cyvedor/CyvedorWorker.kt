package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

/**
 * DTO for Cyvedor API data.
 */
@Keep
data class CyvedorWorker(
    val hashrate: String?,
    val hashrate24h: String?,
    val hashrate24hDiff: Double?,
    val online: Boolean?,
    val reportedHashrate: String?,
    val reportedHashrate24h: String?,
    val sharesStatusStats: CyvedorWorkerSharesStatusStats?
)
