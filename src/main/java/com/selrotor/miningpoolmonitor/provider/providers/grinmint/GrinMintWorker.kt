/*
 * Describes one worker by its agent and worker strings, its average and current hashrates, and its
 * valid, stale and invalid share counts held as Doubles, with last_seen left as a String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class GrinMintWorker(
        val agent: String,
        val average_primary_hashrate: Double,
        val average_secondary_hashrate: Double,
        val current_primary_hashrate: Double,
        val current_secondary_hashrate: Double,
        val invalid_shares: Double,
        val last_seen: String,
        val stale_shares: Double,
        val valid_shares: Double,
        val worker: String
)
