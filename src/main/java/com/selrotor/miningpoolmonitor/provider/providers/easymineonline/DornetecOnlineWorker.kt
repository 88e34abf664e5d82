/*
 * Immutable record of one worker's figures: paired aux_ and par_ strings for actual, earnings,
 * estimate and per-day estimate, plus hash rate, invalid share values and last-seen time.
 */
package com.selrotor.miningpoolmonitor.provider.providers.easymineonline

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DornetecOnlineWorker(
    val aux_actual: String,
    val aux_earnings: String,
    val aux_estimate: String,
    val aux_estimateday: String,
    val hashRate: Double,
    val id: String,
    val invalidProp: String,
    val invalidRate: Double,
    val lastSeen: Double,
    val name: String,
    val par_actual: String,
    val par_earnings: String,
    val par_estimate: String,
    val par_estimateday: String,
    val sharetotal: String
)
