/*
 * One payout: nullable amount and paid_on doubles, plus status and tx_id strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class Payout(
    val amount: Double?,
    val paid_on: Double?,
    val status: String?,
    val tx_id: String?
)
