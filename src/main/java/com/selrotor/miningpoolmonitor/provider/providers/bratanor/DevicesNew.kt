/*
 * Describes one entry of Result.devices_new: device id, plain and effective hash rates, last
 * involved block, shares and total work.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bratanor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DevicesNew(
    val device_id: Long,
    val effective_hashes_per_second: Double,
    val hashes_per_second: Double,
    val last_block_involved: Double,
    val shares: String,
    val total_work: Double
)
