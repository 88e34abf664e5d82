/*
 * Holds one statistics record: algorithm, difficulty, market and proxy id, accepted speed, and
 * rejected speed split into five reasons plus a total. It also holds two Long time values and an
 * unpaid amount kept as a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroStat(
    val algorithm: NewPelveroAlgorithm,
    val difficulty: Double,
    val market: String,
    val proxyId: Int,
    val speedAccepted: Double,
    val speedRejectedR1Target: Double,
    val speedRejectedR2Stale: Double,
    val speedRejectedR3Duplicate: Double,
    val speedRejectedR4NTime: Double,
    val speedRejectedR5Other: Double,
    val speedRejectedTotal: Double,
    val statsTime: Long,
    val timeConnected: Long,
    val unpaidAmount: String,
    val xnsub: Boolean
)
