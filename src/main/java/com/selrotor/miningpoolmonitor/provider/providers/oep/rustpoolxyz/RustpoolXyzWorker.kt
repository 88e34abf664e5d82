/*
 * Per-worker rustpoolxyz record, all Doubles except the String id; every field may be null, so
 * callers must check each.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzWorker(
    val id: String?,
    val invalid: Double?,
    val lastBeat: Double?,
    val lastDSEpoch: Double?,
    val miningTimeSec: Double?,
    val powSent: Double?,
    val stale: Double?,
    val valid: Double?
)
