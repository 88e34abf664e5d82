/*
 * Holds due and paid amounts, hashrate figures and valid and invalid share counts for one
 * identifier; every field is nullable, and counts such as txnCount are typed as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero

data class MoneroPoolStatsResponse(
    val amtDue: Double?,
    val amtPaid: Double?,
    val expiry: Double?,
    val hash: Double?,
    val identifier: String?,
    val invalidShares: Double?,
    val lastHash: Double?,
    val totalHashes: Double?,
    val txnCount: Double?,
    val validShares: Double?
)
