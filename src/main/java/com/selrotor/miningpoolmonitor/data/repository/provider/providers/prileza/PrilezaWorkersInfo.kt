/*
 * Holds one page of workers plus paging counters and a has_next flag, and every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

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
