/*
 * Holds one reward amount with its timestamp; either value may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToRewardX(
    val reward: Double?,
    val timestamp: Double?
)
