/*
 * Holds one worker's figures from a pool reply: hashrates and report time as strings, share counts
 * as doubles, plus an online flag, with every field nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BeamWorkerData(
    val hashrate: String?,
    val invalidShares: Double?,
    val invalidShares24h: Double?,
    val lastReportTime: String?,
    val localHashrate: String?,
    val meanHashrate24h: String?,
    val meanLocalHashrate24h: String?,
    val online: Boolean?,
    val staleShares: Double?,
    val staleShares24h: Double?,
    val validShares: Double?,
    val validShares24h: Double?,
    val worker: String?
)
