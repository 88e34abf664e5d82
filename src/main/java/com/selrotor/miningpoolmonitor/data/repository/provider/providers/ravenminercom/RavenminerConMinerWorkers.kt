/*
 * Groups a nullable worker list with nullable total, online and offline counts, all typed as
 * Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerWorkers(
    val count: Double?,
    val list: List<RavenminerConMinerWorker>?,
    val offlineCount: Double?,
    val onlineCount: Double?,
)
