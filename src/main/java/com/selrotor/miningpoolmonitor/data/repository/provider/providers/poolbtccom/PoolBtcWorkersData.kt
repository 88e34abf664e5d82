/*
 * Carries a nullable list of WorkerData plus page, page size and count fields for paging.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class PoolBtcWorkersData(
    val data: List<WorkerData>?,
    val page: Int,
    val page_count: Int,
    val page_size: Int,
    val top_count: Int,
    val total_count: Int
)
