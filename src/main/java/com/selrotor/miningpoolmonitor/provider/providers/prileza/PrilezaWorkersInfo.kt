/*
 * Holds one page of workers with its paging counters and a flag for whether another page follows.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaWorkersInfo(
    val count: Double?,
    val curr_page: Double?,
    val data: List<PrilezaWorker>?,
    val has_next: Boolean?,
    val total: Double?,
    val total_page: Double?
)
