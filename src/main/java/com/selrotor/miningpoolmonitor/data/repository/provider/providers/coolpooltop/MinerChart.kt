/*
 * Holds one chart entry of miner hash values and labels, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class MinerChart(
    val minerHash: Long?,
    val minerLargeHash: Long?,
    val timeFormat: String?,
    val workerOnline: String?,
    val x: Double?
)
