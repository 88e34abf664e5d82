/*
 * Immutable worker status: two Long readings, a last-beat value and an offline flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Worker(
    val hr: Long,
    val hr2: Long,
    val lastBeat: Long,
    val offline: Boolean
)
