/*
 * Pool and network statistics for one pool provider and type, where any figure not given defaults
 * to StatsDb.defaultValue() and lastUpdate to the creation time.
 */
package com.selrotor.miningpoolmonitor.data.entity

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

data class NetworkInfo(
	val lastUpdate: Long = System.currentTimeMillis(),
	val poolProviderId: String,
	val type: String,
	val poolHashrate: Double = StatsDb.defaultValue(),
	val netHashrate: Double = StatsDb.defaultValue(),
	val difficulty: Double = StatsDb.defaultValue()
)
