/*
 * Pairs a method string with the WorkerResult it carries, in the same shape as AlgoResponse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class WorkerResponse(
    val method: String,
    val result: WorkerResult
)
