/*
 * Holds one worker's figures, and every field is nullable, so any value may be absent and each
 * reader must handle null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenroro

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
