/*
 * One point of a time series, holding accepts, expired and a count at a Long timestamp.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mivitix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MivitixHashAndTimestamp(
    val accepts: Double,
    val expired: Double,
    val number: Double,
    val timestamp: Long
)
