/*
 * Holds an optional maximum and minimum gas price, both nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenBalanceMaxGasPriceLimits(
    val max: Double?,
    val min: Double?
)
