/*
 * Holds one worker's HashVault statistics as nullable values: several hash-rate averages, share
 * counts, effort and the last share.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard annotations keep this class and its members from being removed or renamed when the
 * app is shrunk.
 */
@Keep
@KeepClassMembers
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
