/*
 * Groups accepted, invalid, stale and last-share figures as nullable Doubles, so any may be
 * absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToShares(
    val accepted: Double?,
    val invalid: Double?,
    val lastShare: Double?,
    val stale: Double?
)
