/*
 * Wraps a bitfly reply: a status string plus the list of Worker records.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkerResponse(
    val status: String,
    val data: List<Worker>
)
