/*
 * One worker's entry; referral_code is Any?, so check its runtime type before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerWorkerInfo(
    val h: Double?,
    val havg: Double?,
    val last: String?,
    val name: String?,
    val online: Boolean?,
    val referral_code: Any?
)
