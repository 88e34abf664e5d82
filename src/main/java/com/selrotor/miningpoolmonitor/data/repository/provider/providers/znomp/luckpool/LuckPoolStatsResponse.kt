/*
 * Holds one stats reply as plain values, such as balance, immature and hashrate figures as
 * Doubles, a Long timestamp and worker names as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.luckpool

/**
 * No field is nullable, and only paid is typed Any, so a caller must check its runtime type before
 * using it.
 */
data class LuckPoolStatsResponse(
    val address: String,
    val avgHashrateSols: Double,
    val avgShareTime: Double,
    val balance: Double,
    val currDiff: Double,
    val efficiency: Double,
    val estimatedLuck: String,
    val hashrateSols: Double,
    val hashrateString: String,
    val immature: Double,
    val paid: Any,
    val peakDiff: Double,
    val shares: Double,
    val stratumServer: String,
    val timestamp: Long,
    val workers: List<String>
)
