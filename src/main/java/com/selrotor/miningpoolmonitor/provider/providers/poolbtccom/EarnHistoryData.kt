/*
 * Holds one page of earnings records plus the paging counters that describe it.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard must not remove or rename this class or its fields.
 */
@Keep
@KeepClassMembers
data class EarnHistoryData(
    val list: List<Earn>,
    val page: Int,
    val page_count: Int,
    val page_size: Int,
    val total_count: Int
)
