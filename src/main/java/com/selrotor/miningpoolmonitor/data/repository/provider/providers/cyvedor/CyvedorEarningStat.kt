/*
 * One earnings sample: reward, mean reward and a string timestamp, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorEarningStat(
    val meanReward: Double?,
    val reward: Double?,
    val timestamp: String?
)
