/*
 * Describes one recently found block: its number (held as a Double), its status text and a
 * millisecond timestamp.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SunpoolLastBlocksFound(
        val blockNumber: Double,
        val status: String,
        val timestampMilliSeconds: Long
)
