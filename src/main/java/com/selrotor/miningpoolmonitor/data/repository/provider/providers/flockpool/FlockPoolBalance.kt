/*
 * Holds nullable immature, mature and paid balance amounts, nested inside FlockPoolResponse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolBalance(
    val immature: Double?,
    val mature: Double?,
    val paid: Double?
)
