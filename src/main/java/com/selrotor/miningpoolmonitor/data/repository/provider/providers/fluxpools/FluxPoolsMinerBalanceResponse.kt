/*
 * Carries nullable balance, immature and total amounts, plus an optional list of per-rig balance
 * records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerBalanceResponse(
    val balance: Double?,
    val immature: Double?,
    val rigs: List<FluxPoolsMinerBalanceRig>?,
    val total: Double?,
)
