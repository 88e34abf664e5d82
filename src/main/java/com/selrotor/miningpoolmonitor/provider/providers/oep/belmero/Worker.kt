/*
 * Immutable per-worker record with two Long hr readings, a Long lastBeat and an offline flag.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
    val hr: Long,
    val hr2: Long,
    val lastBeat: Long,
    val offline: Boolean
)
