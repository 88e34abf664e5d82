/*
 * Describes one device by its identifiers, address, server, miner version, status, difficulty,
 * hashrate and share counts.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop ProGuard from renaming or removing this class and its fields. Times
 * such as lastShare stay raw Strings, and status appears both as text and as a Double.
 */
@Keep
@KeepClassMembers
data class DalretoDevice(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val device_status: String,
    val difficulty: Double,
    val hashrate: Double,
    val id: String,
    val invalidShares: Double,
    val lastShare: String,
    val minerVersion: String,
    val name: String,
    val online_status: Double,
    val server: String,
    val validShares: Double
)
