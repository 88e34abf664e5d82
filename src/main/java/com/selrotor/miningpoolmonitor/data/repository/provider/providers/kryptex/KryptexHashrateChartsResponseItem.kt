/*
 * One hashrate chart point: timestamp, hashrate, six-hour average and valid, invalid and stale
 * counts, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexHashrateChartsResponseItem(
    val avg_hashrate_6h: Double?,
    val hashrate: Double?,
    val invalid: Long?,
    val stale: Long?,
    val timestamp: Long?,
    val valid: Long?
)
