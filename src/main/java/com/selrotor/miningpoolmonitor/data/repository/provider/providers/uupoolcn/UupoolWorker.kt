/*
 * Holds one worker's figures; every field is nullable, and hr1 and hr2 each have a string
 * counterpart, hr1s and hr2s.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.uupoolcn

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
