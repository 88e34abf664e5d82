/*
 * One hashrate history sample, pairing a hashrate value with a Long time.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolHistory(
    val hashrate: Double,
    val time: Long
)
