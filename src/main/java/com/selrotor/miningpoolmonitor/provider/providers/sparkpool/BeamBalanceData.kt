/*
 * Balance and payment figures, with the payment times held as text; every field is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BeamBalanceData(
    val balance: Double?,
    val firstPaid: Double?,
    val firstPayTime: String?,
    val lastPaid: Double?,
    val lastPayTime: String?,
    val pay1day: Double?,
    val pay1week: Double?,
    val totalPaid: Double?,
)
