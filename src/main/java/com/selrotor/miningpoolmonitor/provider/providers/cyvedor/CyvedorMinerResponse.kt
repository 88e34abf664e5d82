/*
 * Holds a miner's current and 24-hour hashrates, reported figures, online worker count and share
 * stats, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class CyvedorMinerResponse(
    val hashrate: String?,
    val hashrate24h: String?,
    val onlineWorkerCount: String?,
    val reportedHashrate: String?,
    val reportedHashrate24h: String?,
    val sharesStatusStats: CyvedorSharesStatusStats?
)
