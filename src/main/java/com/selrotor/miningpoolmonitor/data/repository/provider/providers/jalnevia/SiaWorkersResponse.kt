/*
 * Holds one worker's details, including a list of interval entries and its last share time.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class SiaWorkersResponse(
    val client: String,
    val intervals: List<WorkersLongerval>,
    val last_share_time: Long,
    val name: String,
    val protocol: String
)
