/*
 * Holds Sigmapool account figures such as balance, paid and rewards. The three hashrate fields are
 * typed Any?, so callers must check their runtime type before treating them as numbers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

import androidx.annotation.Keep

@Keep
data class SigmapoolStatsResponse(
    val address: String?,
    val avgHashrate1h: Any?,
    val avgHashrate24h: Any?,
    val balance: Double?,
    val hashrate: Any?,
    val paid: Double?,
    val rewards: Double?,
    val rewards24: Double?,
    val scheme: String?,
    val threshold: Double?
)
