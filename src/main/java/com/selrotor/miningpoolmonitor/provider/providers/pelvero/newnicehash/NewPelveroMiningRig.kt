/*
 * Holds one rig's state as immutable values, nesting devices, stats and notifications as lists of
 * their own record types.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Devices and stats may be null and need checks before use; notifications cannot be null.
 */
@Keep
@KeepClassMembers
data class NewPelveroMiningRig(
    val cpuExists: Boolean,
    val cpuMiningEnabled: Boolean,
    val devices: List<NewPelveroDevice>?,
    val groupName: String,
    val joinTime: Int,
    val minerStatus: String,
    val name: String,
    val notifications: List<NewPelveroNotification>,
    val rigId: String,
    val softwareVersions: String,
    val stats: List<NewPelveroStat>?,
    val statusTime: Long,
    val type: String,
    val unpaidAmount: String
)
