/*
 * Carries pool and network statistics as nullable fields, with counts and totals held as Double
 * and version values as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerPoolStats(
    val invalidShares: Double?,
    val networkBlocks: Double?,
    val networkConnections: Double?,
    val networkDiff: Double?,
    val networkProtocolVersion: String?,
    val networkSols: Double?,
    val networkSolsString: String?,
    val networkVersion: String?,
    val totalPaid: Double?,
    val validBlocks: Double?,
    val validShares: Double?
)
