/*
 * Holds per-miner totals plus a map of AltpoolStatsWorker values keyed by string; payouts and
 * blocks are the only nullable fields, and networkMHs is text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.altpool

import java.util.HashMap

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class AltpoolWorkerStatsResponse(
        val balance: Double,
        val immature: Double,
        val miner: String,
        val networkMHs: String,
        val paid: Double,
        val payouts: Payouts?,
        val totalHash: Double,
        val totalShares: Double,
        val blocks: Blocks?,
        val workers: HashMap<String, AltpoolStatsWorker>
)
