/*
 * Combines a nullable worker detail list with total count and total hashrate records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdWorkersResponse(
    val details: List<EmcdWorkersDetail>?,
    val total_count: EmcdWorkersTotalCount?,
    val total_hashrate: EmcdWorkersTotalHashrate?
)
