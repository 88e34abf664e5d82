/*
 * Holds one miner chart point with hash values, online worker count, x value and time format, each
 * nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerMinerChart(
    val minerHash: Double?,
    val minerLargeHash: Double?,
    val timeFormat: String?,
    val workerOnline: Double?,
    val x: Double?
)
