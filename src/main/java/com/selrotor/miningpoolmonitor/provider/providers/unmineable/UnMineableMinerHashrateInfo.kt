/*
 * Pairs a current and an average hashrate value, both nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerHashrateInfo(
    val totalh: Double?,
    val totalhavg: Double?
)
