/*
 * Wraps a list of SunpoolWorker entries with a status string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

data class SunpoolWorkersResponse(
    val data: List<SunpoolWorker>,
    val status: String
)
