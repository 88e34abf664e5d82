/*
 * Pairs an untyped error value with a non-null Flexpool balance result.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolBalanceResponse(
    val error: Any?,
    val result: FlexpoolBalanceResult
)
