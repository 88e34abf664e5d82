/*
 * Holds one reply from the MidaLix data request as an immutable value. Most fields are non-null
 * numbers. Only payout_history and workers are nullable, as nested lists of strings or untyped
 * values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.midalix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Keep and KeepClassMembers stop ProGuard from removing or renaming the class and its members, so
 * names like hashes_last_day stay as written.
 */
@Keep
@KeepClassMembers
data class MidaLixDataRequest(
    val balance: Double,
    val hashes_last_day: Double,
    val hashes_last_hour: Double,
    val hashrate: Double,
    val hashrate_history: Map<String,Double>,
    val paid: Double,
    val payout_history: List<List<String>>?,
    val stale_hashes_rejected_last_day: Double,
    val stale_hashes_rejected_last_hour: Double,
    val `value`: Double,
    val value_last_day: Double,
    val value_workers: Map<String,Double>,
    val worker_length: Double,
    val worker_length_online: Double,
    val workers: List<List<Any>>?
)
