/*
 * Holds one shift record as six nullable Doubles, the timestamp included, so any value may be
 * null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its members from being removed or renamed.
 */
@Keep
@KeepClassMembers
data class CruxpoolShift(
    val amount: Double?,
    val avg: Double?,
    val hashes: Double?,
    val reported: Double?,
    val shares: Double?,
    val timestamp: Double?
)
