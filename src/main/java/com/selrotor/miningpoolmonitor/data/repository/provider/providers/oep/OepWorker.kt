/*
 * Holds a worker's hashrates, shares and last beat; omitted shares default to
 * StatsDb.defaultValue().
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

data class OepWorker(
	val hr: Double?,
	val hr2: Double?,
	val shares: Double? = StatsDb.defaultValue(),
	val lastBeat: Long?
)
