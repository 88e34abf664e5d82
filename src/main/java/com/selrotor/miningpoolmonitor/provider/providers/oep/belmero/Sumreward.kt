/*
 * Immutable record pairing a name, interval and offset with a Long reward; no field is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Sumreward(
    val interval: Long,
    val name: String,
    val offset: Long,
    val reward: Long
)
