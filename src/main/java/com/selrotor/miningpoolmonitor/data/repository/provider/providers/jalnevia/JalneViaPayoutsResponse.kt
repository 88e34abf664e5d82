/*
 * Holds one payout entry, with amount kept as a String and time as a Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class JalneViaPayoutsResponse(
    val amount: String,
    val status: String,
    val time: Long,
    val txid: String
)
