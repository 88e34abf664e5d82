/*
 * One worker: a rig identifier and its hashrate as text, both non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.spacepools

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
    val rigId: String,
    val hashRate: String,
)
