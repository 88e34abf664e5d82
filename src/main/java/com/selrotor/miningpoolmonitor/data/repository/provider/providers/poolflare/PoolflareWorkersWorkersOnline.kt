/*
 * Holds the figures for one Poolflare worker entry, such as share counts, name and pool. Every
 * field is nullable, so any value the source omits stays null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflareWorkersWorkersOnline(
    val diff: Double?,
    val hr: Double?,
    val hr24h: Double?,
    val invalidShares: Double?,
    val ip: String?,
    val lastShare: Long?,
    val name: String?,
    val payoutType: String?,
    val pool: String?,
    val sps: Double?,
    val sps24h: Double?,
    val staleShares: Double?,
    val ua: String?,
    val validShares: Double?
)
