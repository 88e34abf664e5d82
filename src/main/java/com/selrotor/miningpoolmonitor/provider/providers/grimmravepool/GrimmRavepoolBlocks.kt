/*
 * Counts confirmed, orphaned and pending blocks, each stored as a Double rather than an integer.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolBlocks(
    val confirmed: Double,
    val orphaned: Double,
    val pending: Double
)
