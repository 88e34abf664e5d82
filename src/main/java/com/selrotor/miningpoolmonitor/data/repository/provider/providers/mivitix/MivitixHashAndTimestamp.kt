package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix

/**
 * One entry of MivitixData.hashAndTimestamp; counts are Double, timestamp is Long.
 */
data class MivitixHashAndTimestamp(
    val accepts: Double,
    val expired: Double,
    val number: Double,
    val timestamp: Long
)
