/*
 * Holds one payment record; all fields are nullable, and even id, type and status flags are typed
 * as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineablePayment(
    val amount: Double?,
    val created_at: String?,
    val created_at_utc: Double?,
    val id: Double?,
    val is_withdrawal: Double?,
    val tx: String?,
    val type: Double?,
    val withdrawal_status: Double?
)
