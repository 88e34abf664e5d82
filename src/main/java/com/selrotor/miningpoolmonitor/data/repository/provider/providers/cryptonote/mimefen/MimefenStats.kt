/*
 * Holds account figures such as balance and hashrate as strings, so callers must parse numbers
 * themselves, and only paymentId is non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen

data class MimefenStats(
    val balance: String?,
    val friendlyName: String?,
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val minPayment: String?,
    val paid: String?,
    val paymentId: String
)
