/*
 * Holds summary figures; only participation is a number, and the rest are nullable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwMainInfo(
    val effort: String?,
    val hashrate: String?,
    val participation: Double?,
    val workers_count: String?
)
