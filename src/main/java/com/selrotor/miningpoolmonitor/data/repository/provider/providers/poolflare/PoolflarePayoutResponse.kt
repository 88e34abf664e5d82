/*
 * Wraps payout data with a status flag; either field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflarePayoutResponse(
    val data: PoolflarePayoutData?,
    val status: Boolean?,
)
