/*
 * Holds account stats: balance and paid are Strings, the rest are Doubles, and all are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenroro

data class ZenroroStats(
    val balance: String?,
    val blocksFound: Double?,
    val immature: Double?,
    val lastShare: Double?,
    val paid: String?,
    val pending: Double?
)
