/*
 * Wraps the single serverTime Long returned by a time response.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroTimeResponse(
    val serverTime: Long
)
