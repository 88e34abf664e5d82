/*
 * Wraps an optional GetUserWorkers, so readers must handle a null value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkerResponse(val getuserworkers: GetUserWorkers?)
