/*
 * Per-device figures, all Doubles except the Long device_id and the String shares field.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bratanor

data class DevicesNew(
    val device_id: Long,
    val effective_hashes_per_second: Double,
    val hashes_per_second: Double,
    val last_block_involved: Double,
    val shares: String,
    val total_work: Double
)
