/*
 * Per-worker statistics, holding current and total accepts, expired and invalid totals, name,
 * status text and last update.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mivitix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MivitixWorker(
    val currentAccepts: Double,
    val lastUpdate: Double,
    val name: String,
    val status: String,
    val totalAccepts: Long,
    val totalExpired: Long,
    val totalInvalid: Double
)
