/*
 * Envelope holding the stats payload beside a success flag and message.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerStatsResponse(
    val data: UnMineableMinerStatsData?,
    val message: String?,
    val success: Boolean?
)
