/*
 * Account statistics: last share, balance, and an optional hashrate kept as text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.spacepools

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Stats(
    val lastShare: Long,
    val balance: Double,
    val hashrate: String?,
)
