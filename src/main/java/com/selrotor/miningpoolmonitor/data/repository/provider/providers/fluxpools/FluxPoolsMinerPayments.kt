/*
 * Carries a miner's payment totals for several time periods, each nullable when the value is
 * absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerPayments(
    val last12hours: Double?,
    val last24hours: Double?,
    val last30days: Double?,
    val last7days: Double?,
    val lasthour: Double?,
    val today: Double?,
    val yesterday: Double?
)
