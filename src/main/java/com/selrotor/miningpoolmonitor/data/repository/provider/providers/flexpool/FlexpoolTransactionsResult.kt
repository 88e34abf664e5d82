/*
 * Groups a nullable transaction list with its totals, which are typed Double rather than integer.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolTransactionsResult(
    val countervalue: Double?,
    val data: List<FlexpoolTransactionsData>?,
    val totalItems: Double?,
    val totalPages: Double?
)
