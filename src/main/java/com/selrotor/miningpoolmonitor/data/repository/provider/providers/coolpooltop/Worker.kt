/*
 * Holds one worker's difficulty, hashrate figures, last share and server, each possibly null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class Worker(
    val difficulty: Long?,
    val hashrateHours: Double?,
    val hashrateMinets: Double?,
    val id: String?,
    val lastShare: Double?,
    val server: String?
)
