/*
 * Describes one found block by its number, status text and millisecond timestamp.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

data class SunpoolLastBlocksFound(
    val blockNumber: Double,
    val status: String,
    val timestampMilliSeconds: Long
)
