/*
 * One block reward: block hash and height, an immature flag, a Double percent, a Long reward and a
 * timestamp.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Reward(
        val blockhash: String,
        val blockheight: Long,
        val immature: Boolean,
        val percent: Double,
        val reward: Long,
        val timestamp: Long
)
