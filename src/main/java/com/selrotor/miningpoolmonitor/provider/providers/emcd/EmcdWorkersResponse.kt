/*
 * Combines per-worker details with overall count and hashrate objects; each part may be null
 * independently.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdWorkersResponse(
    val details: List<EmcdWorkersDetail>?,
    val total_count: EmcdWorkersTotalCount?,
    val total_hashrate: EmcdWorkersTotalHashrate?
)
