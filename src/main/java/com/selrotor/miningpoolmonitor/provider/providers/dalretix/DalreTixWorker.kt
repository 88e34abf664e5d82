/*
 * Describes one worker with non-null fields: timestamps stay raw strings and hashrates are
 * doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalretix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class DalreTixWorker(
    val coin: String,
    val first_online: String,
    val hashrate: Double,
    val hashrate_avg: Double,
    val last_online: String,
    val name: String,
    val password: String
)
