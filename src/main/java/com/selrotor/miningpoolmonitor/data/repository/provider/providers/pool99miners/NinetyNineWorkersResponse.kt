/*
 * Pairs a success flag with a list of WorkerData entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class NinetyNineWorkersResponse(val data: List<WorkerData>, val success: Boolean)
