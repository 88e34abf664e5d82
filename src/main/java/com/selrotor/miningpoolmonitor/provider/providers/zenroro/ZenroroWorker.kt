/*
 * Holds one worker's rates, share figures, heartbeat and proxy state, and every property is
 * nullable, so each must be null-checked before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenroro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop ProGuard from renaming or removing this class and its members.
 */
@Keep
@KeepClassMembers
data class ZenroroWorker(
    val hr: Double?,
    val hr2: Double?,
    val ip: String?,
    val lastBeat: Double?,
    val offline: Boolean?,
    val proxyError: String?,
    val proxyLogin: String?,
    val proxyOn: Boolean?,
    val proxyPool: String?,
    val repHr: Double?,
    val repTHR: Double?,
    val share: Double?,
    val share24: Double?,
    val stratumMode: String?
)
