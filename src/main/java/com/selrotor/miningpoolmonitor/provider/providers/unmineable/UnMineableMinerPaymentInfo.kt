/*
 * Holds a miner's payment minimum, precision and status, each nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerPaymentInfo(
    val minimum: Double?,
    val precision: Double?,
    val status: Boolean?
)
