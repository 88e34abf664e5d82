/*
 * Holds a reward amount and a second value, both nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToReward(
    val amount: Double?,
    val x: Double?
)
