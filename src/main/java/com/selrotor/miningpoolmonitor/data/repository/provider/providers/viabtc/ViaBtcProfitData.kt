/*
 * Holds one page of ViaBtcProfit records, with its paging counters as Double and a has_next flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcProfitData(
    val count: Double?,
    val curr_page: Double?,
    val data: List<ViaBtcProfit>?,
    val has_next: Boolean?,
    val total: Double?,
    val total_page: Double?
)
