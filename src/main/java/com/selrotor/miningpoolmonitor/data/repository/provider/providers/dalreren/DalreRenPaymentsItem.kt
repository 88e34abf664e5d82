/*
 * Describes one payment: amount, fee, timing, transaction hash and three separate status strings.
 * Every field is nullable, and strategy is typed Any?.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenPaymentsItem(
    val amount: Double?,
    val confirmation_attempts: Double?,
    val confirmed_at: String?,
    val date: String?,
    val duration: Double?,
    val fee: Double?,
    val status: String?,
    val status_calculated: String?,
    val status_db: String?,
    val strategy: Any?,
    val tx_hash: String?
)
