/*
 * Immutable belmero account totals: Double amounts, with blocksFound and lastShare held as Long
 * values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Both annotations stop ProGuard renaming or removing these fields.
 */
@Keep
@KeepClassMembers
data class Stats(
    val balance: Double,
    val blocksFound: Long,
    val immature: Double,
    val lastShare: Long,
    val paid: Double,
    val pending: Double
)
