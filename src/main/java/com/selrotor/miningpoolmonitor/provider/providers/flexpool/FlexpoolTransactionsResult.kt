/*
 * Holds one page of transactions. The list and its entries may both be null, and the paging counts
 * are typed as Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolTransactionsResult(
        val data: List<FlexpoolTransactionsData?>?,
        val items_per_page: Double?,
        val total_items: Double?,
        val total_pages: Double?
)
