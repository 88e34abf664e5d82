/*
 * Holds hashrate and share figures as nullable strings, which callers must parse themselves.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwHashrateCharts(
    val fast_average_hashrate: String?,
    val fast_hashrate: String?,
    val fast_shares: String?
)
