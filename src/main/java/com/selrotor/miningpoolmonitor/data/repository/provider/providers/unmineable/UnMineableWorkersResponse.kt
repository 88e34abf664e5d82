/*
 * Wraps a response: a nullable success flag, a message text and the per-algorithm worker data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersResponse(
    val `data`: UnMineableWorkersData?,
    val msg: String?,
    val success: Boolean?
)
