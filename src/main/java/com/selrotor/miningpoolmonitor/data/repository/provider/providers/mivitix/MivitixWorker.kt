package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix

/**
 * One entry of MivitixData.workers; totalInvalid is Double, unlike the other totals.
 */
data class MivitixWorker(
    val currentAccepts: Double,
    val lastUpdate: Double,
    val name: String,
    val status: String,
    val totalAccepts: Long,
    val totalExpired: Long,
    val totalInvalid: Double
)
