/*
 * Balance and devices_new may be null, and devices holds untyped elements.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bratanor

data class Result(
    val balance: Double?,
    val blocks: Double,
    val devices: List<Any>,
    val devices_new: List<DevicesNew>?,
    val headHeight: Double
)
