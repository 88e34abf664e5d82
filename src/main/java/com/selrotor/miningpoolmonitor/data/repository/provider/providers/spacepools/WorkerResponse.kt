/*
 * Wraps a non-null list of Worker values, which may be empty.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools

data class WorkerResponse(
    val workers: List<Worker>,
)
