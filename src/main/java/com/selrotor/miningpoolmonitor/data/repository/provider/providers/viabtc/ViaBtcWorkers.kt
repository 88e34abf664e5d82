/*
 * Carries one page of workers with its paging fields: current page, page count, totals and a
 * next-page flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcWorkers(
    val count: Double?,
    val curr_page: Double?,
    val data: List<ViaBtcWorker>?,
    val has_next: Boolean?,
    val total: Double?,
    val total_page: Double?
)
