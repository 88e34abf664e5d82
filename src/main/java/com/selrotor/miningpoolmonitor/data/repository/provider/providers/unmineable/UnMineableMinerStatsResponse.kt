/*
 * Wraps the miner stats with a success flag and message; every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerStatsResponse constructor(
    val data: UnMineableMinerStatsData?,
    val message: String?,
    val success: Boolean?
)
