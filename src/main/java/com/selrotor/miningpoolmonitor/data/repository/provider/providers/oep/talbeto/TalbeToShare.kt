/*
 * Holds accepted and stale share counts plus x, all as nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToShare(
    val accepted: Double?,
    val stale: Double?,
    val x: Double?
)
