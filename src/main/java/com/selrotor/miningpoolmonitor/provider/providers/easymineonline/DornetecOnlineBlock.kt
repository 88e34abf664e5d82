/*
 * Holds a block's coin, hash, height, reward and ts; height and ts are Doubles, while reward is a
 * String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.easymineonline

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DornetecOnlineBlock(
    val coin: String,
    val hash: String,
    val height: Double,
    val reward: String,
    val ts: Double
)
