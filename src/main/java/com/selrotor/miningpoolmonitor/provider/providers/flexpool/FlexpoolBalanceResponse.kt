/*
 * Holds a balance reply: an untyped error and a nullable Long result.
 */
package com.selrotor.miningpoolmonitor.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolBalanceResponse(
    val error: Any?,
    val result: Long?
)
