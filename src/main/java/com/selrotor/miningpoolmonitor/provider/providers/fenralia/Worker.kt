/*
 * Holds one worker's name, current and reported hashrate, total shares, and last-share and
 * last-update times as doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fenralia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
    val CurrentHashrate: Double?,
    val ReportedHashrate: Double?,
    val TimeLastShare: Double?,
    val TimeLastUpdate: Double?,
    val TotalShares: Double?,
    val Worker: String?
)
