/*
 * Wraps a list of SunpoolWorker entries together with a status string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SunpoolWorkersResponse(
        val data: List<SunpoolWorker>,
        val status: String
)
