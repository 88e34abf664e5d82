/*
 * Pool-wide statistics: active users and workers, hash rate, PPS rate and ratio, and total work
 * held as a String, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class LitecoinpoolPool(
        val active_users: Double?,
        val active_workers: Double?,
        val hash_rate: Double?,
        val pps_rate: Double?,
        val pps_ratio: Double?,
        val total_work: String?
)
