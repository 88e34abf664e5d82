/*
 * Immutable chart point holding two hash values, a time format string, worker-online text and x
 * value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkersChart(
    val minerHash: Long?,
    val minerLargeHash: Long?,
    val timeFormat: String?,
    val workerOnline: String?,
    val x: Double?
)
