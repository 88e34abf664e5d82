/*
 * One worker entry: a string id plus nullable doubles such as valid, invalid, stale, lastBeat and
 * miningTimeSec.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz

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
