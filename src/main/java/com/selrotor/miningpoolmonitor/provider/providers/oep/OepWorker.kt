/*
 * Holds one worker's hr and lastBeat. If shares is not passed, it defaults to whatever StatsDb.c()
 * returns.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class OepWorker(val hr: Double, val shares: Double = StatsDb.c(), val lastBeat: Long)
