/*
 * Describes one payout by its time, transaction id and value, each nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserPayout(
    val time: Double?,
    val txid: String?,
    val value: Double?
)
