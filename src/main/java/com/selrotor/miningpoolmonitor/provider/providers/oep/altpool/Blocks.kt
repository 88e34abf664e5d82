/*
 * Wraps a single Long found-block total referenced by AltpoolWorkerStatsResponse.blocks.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.altpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Blocks(
        val totalFound: Long
)
