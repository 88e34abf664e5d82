/*
 * Holds the option values nested in FluxPoolsMinerConfig: mostly nullable numbers, plus network
 * strings and one Boolean.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerOptions(
    val bucket: Double?,
    val duration: Double?,
    val hashrateMax: Double?,
    val network: String?,
    val networkVersion: Double?,
    val networkVersionGroupId: String?,
    val overwDoubleer: Boolean?,
    val rewardMax: Double?,
    val transactionFee: Double?,
    val uptime: Double?
)
