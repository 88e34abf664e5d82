/*
 * Holds active, all and inactive worker counts, stored as nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdWorkersTotalCount(
    val active: Double?,
    val all: Double?,
    val inactive: Double?
)
