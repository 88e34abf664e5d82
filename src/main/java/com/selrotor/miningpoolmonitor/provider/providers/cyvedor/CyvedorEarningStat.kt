/*
 * Holds one earning record: reward, mean reward and a timestamp string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorEarningStat(
    val meanReward: Double?,
    val reward: Double?,
    val timestamp: String?
)
