/*
 * Carries one worker's hashrate and shares per second, both as Double values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
    val hashrate: Double,
    val sharesPerSecond: Double
)
