/*
 * Holds one worker's name, client, protocol, last share time and its list of WorkersLongerval
 * entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SiaWorkersResponse(
    val client: String,
    val intervals: List<WorkersLongerval>,
    val last_share_time: Long,
    val name: String,
    val protocol: String
)
