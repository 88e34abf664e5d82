/*
 * Holds one Mivitix pool payload as immutable values, with nested lists of hash samples,
 * withdrawals and workers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix

/**
 * Only withdrawHistory is nullable, so callers must handle a missing withdrawal list while every
 * other field is declared present.
 */
data class MivitixData(
    val allDevice24hAccepts: Long,
    val allDeviceCurrentAccepts: Double,
    val balance: Double,
    val earnCount: Long,
    val hashAndTimestamp: List<MivitixHashAndTimestamp>,
    val onlineDevice: Double,
    val totalDevice: Double,
    val withdrawHistory: List<MivitixWithdrawHistory>?,
    val workers: List<MivitixWorker>
)
