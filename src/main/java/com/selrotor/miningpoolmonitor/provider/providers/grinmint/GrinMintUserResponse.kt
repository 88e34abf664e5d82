/*
 * Groups settings, statistics and a status flag, and workers is nullable, so callers must handle
 * an absent list.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class GrinMintUserResponse(
        val settings: GrinMintSettings,
        val statistics: GrinMintStatistics,
        val status: Boolean,
        val workers: List<GrinMintWorker>?
)
