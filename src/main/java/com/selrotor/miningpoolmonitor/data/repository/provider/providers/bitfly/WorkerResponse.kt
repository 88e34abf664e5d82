/*
 * Pairs a status string with the list of workers it carries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class WorkerResponse(
    val status: String,
    val data: List<Worker>
)
