/*
 * Holds Sunpool balance amounts (available, unconfirmed and total paid) as doubles, plus a Long
 * time value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SunpoolBalance(
    val availableBalance: Double,
    val time: Long,
    val totalPaid: Double,
    val unconfirmedBalance: Double
)
