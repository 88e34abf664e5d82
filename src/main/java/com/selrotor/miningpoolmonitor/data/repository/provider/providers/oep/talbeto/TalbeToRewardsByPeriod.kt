/*
 * Pairs a period with the reward for that period; both fields are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToRewardsByPeriod(
    val period: Double?,
    val reward: Double?
)
