/*
 * Holds payment values (minimum, precision and status), all nullable, so any may be absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerPaymentInfo(
        val minimum: Double?,
        val precision: Double?,
        val status: Boolean?
)
