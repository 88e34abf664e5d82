/*
 * Holds one transaction record: id, username, type, amount and timestamp are required, txid is
 * typed Any?, and the other fields may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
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
    val confirmations: Int?
)
