/*
 * Describes one worker, whose hashrate and shares arrive as strings rather than numbers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia

data class WelveViaWorkerResponse(
    val hashrate: String,
    val lastseen: String,
    val shares: String,
    val worker: String
)
