/*
 * Network state snapshot in which difficulty and reward are Longs, while height and timestamp are
 * Ints.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Network(
    val difficulty: Long,
    val hash: String,
    val height: Int,
    val reward: Long,
    val timestamp: Int
)
