/*
 * Immutable record of one worker's difficulty, two hashrate readings, id, last share value and
 * server name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
    val difficulty: Long?,
    val hashrateHours: Double?,
    val hashrateMinets: Double?,
    val id: String?,
    val lastShare: Double?,
    val server: String?
)
