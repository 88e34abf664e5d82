/*
 * Describes one worker's hash rates, block count, last beat, port difficulty and offline flag;
 * every field may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.molepoolnet

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MolePoolNetWorkersData(val avgHashrate: Double?, val blocks: Double?, val hashrate: Double?, val lastBeat: Double?, val name: String?, val offline: Boolean?, val portDiff: Double?)
