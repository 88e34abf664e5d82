/*
 * Stores each user statistic as a nullable String, so callers must handle null and parse numbers
 * themselves.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class JaltetroCcStats(
    val balance: String?,
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val lastpayment: String?,
    val paid: String?
)
