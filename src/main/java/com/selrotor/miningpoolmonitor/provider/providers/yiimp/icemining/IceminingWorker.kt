/*
 * Holds one worker's algo, hashrate, share timing, version and name; every property is nullable,
 * so any of them may be absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.yiimp.icemining

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class IceminingWorker(
        val algo: String?,
        val hashrate: Double?,
        val last_share_time: Double?,
        val shares_per_min: String?,
        val time: Double?,
        val version: String?,
        val worker: String?
)
