/*
 * Immutable snapshot of pool hashrate, network hashrate and difficulty for one pool provider and
 * type.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * lastUpdate is stamped at construction; each omitted figure falls back to StatsDb.defaultValue().
 */
@Keep
@KeepClassMembers
data class NetworkInfo(
    val lastUpdate: Long = System.currentTimeMillis(),
    val poolProviderId: String,
    val type: String,
    val poolHashrate: Double = StatsDb.defaultValue(),
    val netHashrate: Double = StatsDb.defaultValue(),
    val difficulty: Double = StatsDb.defaultValue()
)
