/*
 * Holds revenue figures over five time windows, from sixty minutes to a week, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserBaseRevenue(
    val revenue12h: Double?,
    val revenue24h: Double?,
    val revenue3h: Double?,
    val revenue60m: Double?,
    val revenue_week: Double?
)
