/*
 * Holds one worker's status entry, used as the map values in BriteVexUserResponse.workers.
 */
package com.selrotor.miningpoolmonitor.provider.providers.britevex

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Unlike the response class, every property here is non-null, so each must be supplied on
 * construction.
 */
@Keep
@KeepClassMembers
data class Worker(
        val alive: Boolean,
        val hashrate: Double,
        val hashrate_below_threshold: Boolean,
        val hashrate_calculated: Double,
        val last_submit: String,
        val second_since_submit: Double,
        val worker: String)
