/*
 * Holds one worker's nullable connection, share timing, difficulty and online-state fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class and its fields.
 */
@Keep
data class RavenminerConMinerWorker(
    val connectedTime: Double?,
    val difficulty: Double?,
    val hr5m: Double?,
    val lastShareTime: Double?,
    val name: String?,
    val online: Boolean?,
    val secondsSinceLastActivity: Double?,
    val sharesperminute: Double?,
    val status: Double?,
    val type: String?,
    val updated: Double?,
)
