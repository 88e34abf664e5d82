/*
 * Describes one worker with a nullable name, online flag, referral, a Long last value and the text
 * fields chr and rhr.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersWorker(
    val chr: String?,
    val last: Long?,
    val name: String?,
    val online: Boolean?,
    val referral: String?,
    val rhr: String?
)
