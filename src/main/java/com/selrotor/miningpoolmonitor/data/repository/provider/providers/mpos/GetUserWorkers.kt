/*
 * Wraps a non-null list of WorkerData entries, which may still be empty.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class GetUserWorkers(
    val data: List<WorkerData>,
)
