/*
 * Describes one payout with its amount, text and numeric time, and txid.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdPayout(
    val amount: Double?,
    val gmt_time: String?,
    val timestamp: Long?,
    val txid: String?
)
