/*
 * One entry of the workers list in WoolypoolyStatsResponce; every field is nullable, and lastBeat
 * is a plain Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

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
