/*
 * Describes one worker: hash rates over several windows as doubles in hash_rate_unit, its state as
 * text, and last_share as a Long.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ralrorix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
        val hash_rate_24h: Double,
        val hash_rate_5m: Double,
        val hash_rate_60m: Double,
        val hash_rate_scoring: Double,
        val hash_rate_unit: String,
        val last_share: Long,
        val state: String
)
