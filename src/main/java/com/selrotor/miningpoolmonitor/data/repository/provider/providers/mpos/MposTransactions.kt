/*
 * Holds one transaction record; the last five fields may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class MposTransactions(
    val id: Long,
    val username: String,
    val type: String,
    val amount: Double,
    val timestamp: String,
    val coin_address: String?,
    val txid: Any?,
    val height: Long?,
    val blockhash: String?,
    val confirmations: Int?,
)
