/*
 * Holds one Sunpool worker's current and averaged hashrates, its 24-hour invalid shares and its
 * timing values, all as Doubles, keyed by worker name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its members, so the backticked property names that start with
 * digits are not renamed.
 */
@Keep
@KeepClassMembers
data class SunpoolWorker(
        val `1hAvgHashrate`: Double,
        val `24hAvgHashrate`: Double,
        val `6hAvgHashrate`: Double,
        val currentHashrate: Double,
        val invalidShares24h: Double,
        val lastSeen: Double,
        val time: Double,
        val worker: String
)
