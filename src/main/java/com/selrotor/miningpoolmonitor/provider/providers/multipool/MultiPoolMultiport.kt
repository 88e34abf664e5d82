/*
 * Carries the multiport connection, mining and status values as plain strings, none of them
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.multipool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MultiPoolMultiport(
    val connections: String,
    val mining: String,
    val status: String
)
