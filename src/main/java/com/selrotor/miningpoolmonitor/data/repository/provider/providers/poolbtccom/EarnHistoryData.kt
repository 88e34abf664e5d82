/*
 * One page of Earn records with page number, size and total counts.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class EarnHistoryData(
    val list: List<Earn>,
    val page: Int,
    val page_count: Int,
    val page_size: Int,
    val total_count: Int
)
