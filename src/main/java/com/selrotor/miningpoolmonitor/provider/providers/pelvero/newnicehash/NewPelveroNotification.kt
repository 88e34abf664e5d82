/*
 * Pairs a notification name with whether it is enabled, as one immutable record.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroNotification(
    val enabled: Boolean,
    val notification: String
)
