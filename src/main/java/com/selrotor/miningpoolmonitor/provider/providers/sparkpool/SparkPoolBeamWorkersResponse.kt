/*
 * Wraps a reply listing BeamWorkerData entries; code and list are both nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SparkPoolBeamWorkersResponse(
    val code: Double?,
    val data: List<BeamWorkerData>?
)
