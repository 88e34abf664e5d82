/*
 * Holds one chart entry; every field is nullable, so missing values stay null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class WorkersChart(
    val minerHash: Long?,
    val minerLargeHash: Long?,
    val timeFormat: String?,
    val workerOnline: String?,
    val x: Double?
)
