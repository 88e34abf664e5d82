/*
 * Holds one miner chart point as nullable values: two Long hash figures, two text fields and a
 * Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MinerChart(
        val minerHash: Long?,
        val minerLargeHash: Long?,
        val timeFormat: String?,
        val workerOnline: String?,
        val x: Double?
)
