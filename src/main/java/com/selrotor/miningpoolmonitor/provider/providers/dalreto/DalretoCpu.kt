/*
 * Pairs a CPU model string with a Double speed; neither field is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoCpu(
    val model: String,
    val speed: Double
)
