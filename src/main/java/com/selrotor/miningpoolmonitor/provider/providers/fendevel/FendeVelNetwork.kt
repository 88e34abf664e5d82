/*
 * Holds network figures: difficulty, hashrate and height as nullable doubles, and estTime and
 * lastBlockTime as nullable longs.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelNetwork(
    val difficulty: Double?,
    val estTime: Long?,
    val hashrate: Double?,
    val height: Double?,
    val lastBlockTime: Long?
)
