/*
 * Equihash statistics: the hashrate as a raw number and as a ready-made string, plus the worker
 * count.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolEquihash(
    val hashrate: Double,
    val hashrateString: String,
    val workers: Double
)
