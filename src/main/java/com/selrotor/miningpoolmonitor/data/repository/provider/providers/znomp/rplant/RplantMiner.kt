/*
 * Carries one miner's figures from an Rplant response; every numeric value is a nullable Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

/**
 * workers is a list of plain strings, not structured objects.
 */
@Keep
data class RplantMiner(
    val balance: Double?,
    val hr: Double?,
    val immature: Double?,
    val miner: String?,
    val paid: Double?,
    val totalShares: Double?,
    val wc: Double?,
    val workers: List<String>?
)
