/*
 * Describes one GPU by name, vendor, type and driver; numeric fields such as idx, memSize and
 * clockFrequency are all Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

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
