/*
 * Holds one worker's figures, stored as values of AltpoolWorkerStatsResponse.workers; every field
 * is declared non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.altpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its member names unchanged.
 */
@Keep
@KeepClassMembers
data class AltpoolStatsWorker(
        val balance: Double,
        val currRoundShares: Double,
        val currRoundTime: Double,
        val diff: Double,
        val hashrate: Double,
        val hashrateString: String,
        val invalidshares: Double,
        val name: String,
        val paid: Double,
        val shares: Double
)
