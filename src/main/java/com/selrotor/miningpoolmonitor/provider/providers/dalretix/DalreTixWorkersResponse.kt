/*
 * Wraps the list of DalreTixWorker entries under a single workers key.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalretix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class DalreTixWorkersResponse (
    val workers: List<DalreTixWorker>
)
