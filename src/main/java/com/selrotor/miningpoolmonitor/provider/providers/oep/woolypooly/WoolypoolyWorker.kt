/*
 * Immutable record for one worker entry: effort, hr values, lastBeat, mode, offline flag and
 * participation, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyWorker(
    val effort: Double?,
    val hr: Double?,
    val hr2: Double?,
    val hr3: Double?,
    val lastBeat: Double?,
    val mode: String?,
    val offline: Boolean?,
    val participation: Double?,
    val worker: String?
)
