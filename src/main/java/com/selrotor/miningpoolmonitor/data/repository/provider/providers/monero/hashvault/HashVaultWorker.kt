/*
 * Plain immutable holder of one worker's figures with no logic; equality, hashing and copy cover
 * all thirteen fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

/**
 * Every field is nullable and has no default, so each must be passed and null-checked.
 */
data class HashVaultWorker(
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
    val shareRate: Double?,
    val staleShares: Double?,
    val validShares: Double?
)
