/*
 * Payload of BratanorDataResponse; balance and devices_new are nullable, while devices is an
 * untyped list.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bratanor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Result(
    val balance: Double?,
    val blocks: Double,
    val devices: List<Any>,
    val devices_new: List<DevicesNew>?,
    val headHeight: Double
)
