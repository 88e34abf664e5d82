/*
 * Gives one named rig's balance, immature and total amounts inside
 * FluxPoolsMinerBalanceResponse.rigs; any value may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerBalanceRig(
    val balance: Double?,
    val immature: Double?,
    val name: String?,
    val total: Double?,
)
