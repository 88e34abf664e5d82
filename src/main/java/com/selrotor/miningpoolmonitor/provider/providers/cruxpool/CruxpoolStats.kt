/*
 * Holds account statistics as nullable fields. Balance, minedCurrent, paid and pending are Strings
 * while the rest are Doubles, so those four need converting before arithmetic.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CruxpoolStats(
    val balance: String?,
    val blocksFound: Double?,
    val hashesCurrent: Double?,
    val hashesShort: Double?,
    val lastShare: Double?,
    val lastShareDiff: Double?,
    val minedCurrent: String?,
    val minedShort: Double?,
    val paid: String?,
    val pending: String?,
    val threshold: Double?
)
