/*
 * Holds one payout record: recipient address, amount as text, status, info, timestamp and
 * transaction id.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflarePayout(
    val address: String?,
    val amount: String?,
    val info: String?,
    val status: String?,
    val timestamp: Long?,
    val txID: String?,
)
