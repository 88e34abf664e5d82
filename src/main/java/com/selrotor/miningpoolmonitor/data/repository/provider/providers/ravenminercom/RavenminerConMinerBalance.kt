/*
 * Stores a miner's cleared and pending balance amounts, each possibly null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerBalance(
    val cleared: Double?,
    val pending: Double?
)
