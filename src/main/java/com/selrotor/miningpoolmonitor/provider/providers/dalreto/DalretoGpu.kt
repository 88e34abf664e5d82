/*
 * Describes one GPU by name, type, vendor and driver, with numeric clock frequency, compute units,
 * memory size and index.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoGpu(
    val clockFrequency: Double,
    val computeUnits: Double,
    val driver: String,
    val idx: Double,
    val memSize: Double,
    val name: String,
    val type: String,
    val vendor: String
)
