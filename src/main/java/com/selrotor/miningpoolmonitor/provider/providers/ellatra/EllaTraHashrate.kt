/*
 * Holds one hashrate reading and the time it belongs to, as an immutable value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ellatra

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EllaTraHashrate(
    val hashrate: Double,
    val time: Long
)
