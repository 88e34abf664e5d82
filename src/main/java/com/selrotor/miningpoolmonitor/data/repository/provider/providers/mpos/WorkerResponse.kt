/*
 * Wraps user workers data that may be null, so callers must check it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class WorkerResponse(
    val getuserworkers: GetUserWorkers?,
)
