/*
 * Groups earning stats, expected daily and weekly rewards and the unpaid total, each nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorPaymentsResponse(

    val earningStats: List<CyvedorEarningStat>?,
    val expectedReward24H: Double?,
    val expectedRewardWeek: Double?,
    val totalUnpaid: Double?

)
