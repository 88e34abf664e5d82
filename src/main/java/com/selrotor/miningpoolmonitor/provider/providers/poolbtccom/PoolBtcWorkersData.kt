/*
 * Holds one page of worker records with its paging counters; the record list itself may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolBtcWorkersData(
        val data: List<WorkerData>?,
        val page: Int,
        val page_count: Int,
        val page_size: Int,
        val top_count: Int,
        val total_count: Int
)
