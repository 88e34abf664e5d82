/*
 * Holds a current and an average hashrate total, both nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerHashrateInfo(
        val totalh: Double?,
        val totalhavg: Double?
)
