/*
 * Wraps the workers list, with each entry a DalreTixWorker record.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix

data class DalreTixWorkersResponse(
    val workers: List<DalreTixWorker>
)
