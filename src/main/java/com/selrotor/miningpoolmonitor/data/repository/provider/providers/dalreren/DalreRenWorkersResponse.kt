/*
 * Holds one worker's figures; all three hashrates and the last share timestamp are Int, not Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

data class DalreRenWorkersResponse(
    val average_hashrate: Int,
    val current_hashrate: Int,
    val last_share_timestamp: Int,
    val reported_hashrate: Int,
    val wallet: String,
    val worker: String
)
