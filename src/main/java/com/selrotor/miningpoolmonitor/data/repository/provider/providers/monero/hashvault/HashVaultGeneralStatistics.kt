/*
 * Carries one set of hash-rate averages, share counts, effort and totals; HashVaultStatsResponse
 * uses this shape for both its collective and solo fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

/**
 * Every field is nullable, so each reader must handle null for each value.
 */
data class HashVaultGeneralStatistics(
    val avg1hashRate: Double?,
    val avg24hashRate: Double?,
    val avg3hashRate: Double?,
    val avg6hashRate: Double?,
    val currentEffort: Double?,
    val hashRate: Double?,
    val invalidShares: Double?,
    val lastShare: Long?,
    val name: String?,
    val roundHashes: Double?,
    val foundBlocks: Double?,
    val shareRate: Double?,
    val staleShares: Double?,
    val totalHashes: Long?,
    val validShares: Double?
)
