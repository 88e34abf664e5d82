/*
 * Holds averaged and current hash rates, effort, share, block and hash counts, and every field is
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop ProGuard from removing or renaming this class and its fields.
 */
@Keep
@KeepClassMembers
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
