/*
 * Holds one worker's hashrate, block count and offline flag; every field is nullable, so callers
 * must handle missing values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet

data class MolePoolNetWorkersData(
    val avgHashrate: Double?,
    val blocks: Double?,
    val hashrate: Double?,
    val lastBeat: Double?,
    val name: String?,
    val offline: Boolean?,
    val portDiff: Double?
)
