/*
 * Transactions reply wrapper: the error has no fixed type, and the result may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolTransactionsResponse(
        val error: Any?,
        val result: FlexpoolTransactionsResult?
)
