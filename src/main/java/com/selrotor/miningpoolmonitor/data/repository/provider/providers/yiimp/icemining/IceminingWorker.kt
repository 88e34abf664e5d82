/*
 * Describes one worker's algo, hashrate, share timing and version; every field is nullable, and
 * shares_per_min is a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining

data class IceminingWorker(
    val algo: String?,
    val hashrate: Double?,
    val last_share_time: Double?,
    val shares_per_min: String?,
    val time: Double?,
    val version: String?,
    val worker: String?
)
