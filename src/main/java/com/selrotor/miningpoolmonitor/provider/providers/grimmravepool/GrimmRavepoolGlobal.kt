/*
 * Pool-wide totals of hashrate and workers, with the worker count stored as a Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolGlobal(
    val hashrate: Double,
    val workers: Double
)
