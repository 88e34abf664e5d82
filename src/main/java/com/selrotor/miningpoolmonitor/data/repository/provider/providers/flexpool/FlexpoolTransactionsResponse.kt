/*
 * Pairs an untyped error with a transactions result, and either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolTransactionsResponse(
    val error: Any?,
    val result: FlexpoolTransactionsResult?
)
