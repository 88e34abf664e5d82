/*
 * Wraps one page of earnings records with its paging counters, all nullable and typed as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcEarnHistoryData(
		val list: List<PoolBtcEarn>?,
		val page: Double?,
		val page_count: Double?,
		val page_size: Double?,
		val total_count: Double?
)
