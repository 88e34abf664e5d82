/*
 * Holds one worker's readings as nullable fields. Offline is the only Boolean, the other nine
 * fields are Doubles, and any of them may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CruxpoolWorker(
    val hr: Double?,
    val hr2: Double?,
    val invalidShares: Double?,
    val lastBeat: Double?,
    val offline: Boolean?,
    val realtimehr: Double?,
    val reported: Double?,
    val shares: Double?,
    val shares2: Double?,
    val staleShares: Double?
)
