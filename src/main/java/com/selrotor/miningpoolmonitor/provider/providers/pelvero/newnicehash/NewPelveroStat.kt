/*
 * Holds one per-algorithm mining statistics record: accepted and rejected speeds, difficulty,
 * timing and the unpaid amount.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Rejected speed is split by reason (target, stale, duplicate, ntime, other) and also kept as its
 * own total; unpaidAmount is a String, unlike the Double speeds.
 */
@Keep
@KeepClassMembers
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
