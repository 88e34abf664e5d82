/*
 * Wraps the list of Pool entries in the general stats response.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class PoolGoldGenralStatsResponse(
    val pools: List<Pool>
)
