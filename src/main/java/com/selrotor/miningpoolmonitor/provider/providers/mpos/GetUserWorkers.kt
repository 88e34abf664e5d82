/*
 * Wraps a non-null list of WorkerData entries under a data field.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GetUserWorkers(val data: List<WorkerData>)
