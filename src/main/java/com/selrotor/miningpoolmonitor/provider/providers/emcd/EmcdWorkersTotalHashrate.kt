/*
 * Holds three nullable Long hashrate totals, and callers must handle null for each one.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdWorkersTotalHashrate(
    val hashrate: Long?,
    val hashrate1h: Long?,
    val hashrate24h: Long?
)
