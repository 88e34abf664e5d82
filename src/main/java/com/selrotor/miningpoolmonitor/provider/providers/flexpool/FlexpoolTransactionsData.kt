/*
 * Describes one transaction with a BigInteger amount, a Double duration and timestamp, and a txid
 * string, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep
import java.math.BigInteger

@Keep
data class FlexpoolTransactionsData(
    val amount: BigInteger?,
    val duration: Double?,
    val timestamp: Double?,
    val txid: String?
)
