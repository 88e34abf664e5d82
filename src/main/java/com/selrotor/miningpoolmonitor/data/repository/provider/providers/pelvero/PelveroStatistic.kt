/*
 * One per-algo entry of PelveroStatsResult: speeds and balance are Strings that callers must
 * convert to numbers, while algo is already an Int.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

import androidx.annotation.Keep

@Keep
data class PelveroStatistic(
    val accepted_speed: String,
    val algo: Int,
    val balance: String,
    val rejected_speed: String
)
