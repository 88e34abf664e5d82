/*
 * Holds earnings figures as nullable strings, so callers must null-check and parse them.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwEarningsCharts(
    val earningsPerMhKAS: String?,
    val last24hoursKAS: String?,
    val last30daysKAS: String?
)
