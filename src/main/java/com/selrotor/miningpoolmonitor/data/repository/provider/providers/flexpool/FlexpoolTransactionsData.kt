/*
 * One transaction record; every field is nullable, so readers must check each one for null before
 * use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep
import java.math.BigInteger

/**
 * value is a BigInteger, which keeps large whole amounts exact where a Double would round them.
 */
@Keep
data class FlexpoolTransactionsData(
    val confirmed: Boolean?,
    val confirmedTimestamp: Double?,
    val duration: Double?,
    val fee: Double?,
    val feePercent: Double?,
    val feePrice: Double?,
    val hash: String?,
    val timestamp: Double?,
    val value: BigInteger?
)
