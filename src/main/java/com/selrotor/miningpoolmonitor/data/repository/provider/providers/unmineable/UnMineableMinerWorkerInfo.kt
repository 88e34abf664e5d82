/*
 * Holds one worker's name, online flag and figures, all nullable; referral_code is typed Any?, so
 * callers must check its type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerWorkerInfo constructor(
    val h: Double?,
    val havg: Double?,
    val last: String?,
    val name: String?,
    val online: Boolean?,
    val referral_code: Any?
)
