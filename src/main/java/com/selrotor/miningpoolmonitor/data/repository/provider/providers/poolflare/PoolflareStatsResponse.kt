/*
 * Wraps the stats data with a status flag; both fields are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflareStatsResponse(
    val data: PoolflareStatsData?,
    val status: Boolean?,
)
