/*
 * Holds one worker's figures, all nullable; hr1 and hr2 are Doubles beside String twins hr1s and
 * hr2s, and isOnline is a Double rather than a Boolean.
 */
package com.selrotor.miningpoolmonitor.provider.providers.uupoolcn

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class UupoolWorker(
        val accepts: Double?,
        val hr1: Double?,
        val hr1s: String?,
        val hr2: Double?,
        val hr2s: String?,
        val isOnline: Double?,
        val lastShare: String?,
        val rate: String?,
        val rejects: String?
)
