/*
 * Holds payout limit bounds as nullable strings, unlike the Double gas limits.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenBalanceMinPayoutLimits(
    val max: String?,
    val min: String?
)
