/*
 * Per-coin worker listings: btc and zec are nullable Workers, so every read needs a null check.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ralrorix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class RalrorixWorkerResponse(
        val btc: Workers?,
        val zec: Workers?
)
