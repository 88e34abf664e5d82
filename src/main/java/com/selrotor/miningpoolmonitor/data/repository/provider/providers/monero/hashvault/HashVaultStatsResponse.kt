/*
 * Groups collective and solo statistics with their worker lists and revenue; every field may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

data class HashVaultStatsResponse(
    val collective: HashVaultGeneralStatistics?,
    val solo: HashVaultGeneralStatistics?,
    val revenue: Revenue?,
    val collectiveWorkers: List<HashVaultWorker>?,
    val soloWorkers: List<HashVaultWorker>?
)
