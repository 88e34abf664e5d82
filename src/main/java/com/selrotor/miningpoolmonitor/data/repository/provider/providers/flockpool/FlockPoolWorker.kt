/*
 * Describes one worker by name and last-seen time in seconds, with its FlockPoolHashrate and
 * FlockPoolShares; all fields are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolWorker(
    val hashrate: FlockPoolHashrate?,
    val last_seen_secs: Double?,
    val name: String?,
    val shares: FlockPoolShares?
)
