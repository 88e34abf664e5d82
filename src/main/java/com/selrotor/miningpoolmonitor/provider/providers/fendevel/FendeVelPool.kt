/*
 * Holds nullable pool figures: counts and times as longs, hashrate as a double, and share totals
 * in FendeVelPoolRoundShares.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelPool(
    val estTime: Long?,
    val hashrate: Double?,
    val lastBlockTime: Long?,
    val minerCount: Long?,
    val roundShares: FendeVelPoolRoundShares?,
    val workerCount: Long?
)
