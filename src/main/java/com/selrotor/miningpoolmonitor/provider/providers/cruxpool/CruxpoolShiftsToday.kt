/*
 * Carries the same six nullable Double fields as CruxpoolShift, but as a distinct type, so one
 * cannot be passed where the other is expected.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CruxpoolShiftsToday(
    val amount: Double?,
    val avg: Double?,
    val hashes: Double?,
    val reported: Double?,
    val shares: Double?,
    val timestamp: Double?
)
