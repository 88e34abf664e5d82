/*
 * Wrapper holding the list of Worker entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.spacepools

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkerResponse(
    val workers: List<Worker>,
)
