/*
 * Holds one worker's active value, current, one-hour and 24-hour hashrates as Longs, and its name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdWorkersDetail(
    val active: Double?,
    val hashrate: Long?,
    val hashrate1h: Long?,
    val hashrate24h: Long?,
    val worker: String?
)
