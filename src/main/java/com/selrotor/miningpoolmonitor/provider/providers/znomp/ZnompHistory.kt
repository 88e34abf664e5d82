/*
 * Pairs a Long time with a hashrate value as one history point.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZnompHistory(
    val time: Long,
    val hashrate: Double
)
