/*
 * Describes one worker's status, with every field, including hashrate and shares, kept as a
 * string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.welvevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class WelveViaWorkerResponse (
    val hashrate: String,
    val lastseen: String,
    val shares: String,
    val worker: String
)
