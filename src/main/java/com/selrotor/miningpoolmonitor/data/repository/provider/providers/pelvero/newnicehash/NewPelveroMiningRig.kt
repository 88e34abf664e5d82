/*
 * Immutable value holder for one rig, with nested device, notification and stat lists.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * The devices and stats lists may be null, unlike notifications, so readers must null-check them;
 * unpaidAmount is kept as text, not a number.
 */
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
