/*
 * Holds a miner's current and 24h hashrates, reported hashrates, online worker count and share
 * stats, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorMinerResponse(

    val hashrate: String?,
    val hashrate24h: String?,
    val onlineWorkerCount: String?,
    val reportedHashrate: String?,
    val reportedHashrate24h: String?,
    val sharesStatusStats: CyvedorSharesStatusStats?

)
