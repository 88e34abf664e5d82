/*
 * Holds aggregate hashrate readings as nullable doubles, unlike the string fields of the
 * per-worker record.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwWorkersTotal(
    val hashrate: Double?,
    val hashrate12: Double?,
    val hashrate24: Double?,
    val hashrate3: Double?,
    val hashrate6: Double?
)
