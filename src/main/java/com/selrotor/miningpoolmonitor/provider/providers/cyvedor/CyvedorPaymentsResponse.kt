/*
 * Holds earning history, expected daily and weekly rewards and the unpaid total, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorPaymentsResponse(
    val earningStats: List<CyvedorEarningStat>?,
    val expectedReward24H: Double?,
    val expectedRewardWeek: Double?,
    val totalUnpaid: Double?
)
