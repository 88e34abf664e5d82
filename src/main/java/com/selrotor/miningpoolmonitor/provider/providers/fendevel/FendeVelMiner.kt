/*
 * Wraps an optional list of FendeVelWorker; a null list is a different case from an empty one.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelMiner(
    val workers: List<FendeVelWorker>?
)
