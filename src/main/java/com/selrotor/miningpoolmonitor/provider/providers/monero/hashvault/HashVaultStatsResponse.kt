/*
 * Groups the collective and solo statistics, the revenue and both worker lists; every part is
 * nullable and must be null-checked before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class HashVaultStatsResponse(
    val collective: HashVaultGeneralStatistics?,
    val solo: HashVaultGeneralStatistics?,
    val revenue: Revenue?,
    val collectiveWorkers: List<HashVaultWorker>?,
    val soloWorkers: List<HashVaultWorker>?
)
