/*
 * Counts of invalid, stale and valid shares; only valid may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ShareCount(
        val invalid: Long,
        val stale: Long,
        val valid: Long?
)
