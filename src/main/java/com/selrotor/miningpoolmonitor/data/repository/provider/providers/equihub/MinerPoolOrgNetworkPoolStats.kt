/*
 * Holds one snapshot of network and pool statistics in which every field, counts and times
 * included, is a nullable String, so callers must parse values themselves and handle null for any
 * missing entry.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

/**
 * Stops R8 shrinking from removing or renaming this class and its members, so code that matches
 * them by name still finds them.
 */
@Keep
data class MinerPoolOrgNetworkPoolStats(
    val invalidShares: String?,
    val last12hBlocks: String?,
    val last24hBlocks: String?,
    val lastBlockFoundAt: String?,
    val networkBlocks: String?,
    val networkConnections: String?,
    val networkDiff: String?,
    val networkHashAvg12h: String?,
    val networkHashAvg24h: String?,
    val networkHashAvg2h: String?,
    val networkHashAvg6h: String?,
    val networkMaxDiff12h: String?,
    val networkMaxDiff24h: String?,
    val networkMinDiff12h: String?,
    val networkMinDiff24h: String?,
    val networkProtocolVersion: String?,
    val networkSols: String?,
    val networkSolsString: String?,
    val networkVersion: String?,
    val poolAvg2hSols: String?,
    val poolAvg2hSolsString: String?,
    val roundStartedAt: String?,
    val totalPaid: String?,
    val validBlocks: String?,
    val validShares: String?
)
