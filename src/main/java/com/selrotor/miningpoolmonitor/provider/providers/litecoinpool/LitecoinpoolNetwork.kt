/*
 * Litecoin network figures as nullable Doubles: block number, current and next difficulty, hash
 * rate, retarget time and time per block.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class LitecoinpoolNetwork(
        val block_number: Double?,
        val difficulty: Double?,
        val hash_rate: Double?,
        val next_difficulty: Double?,
        val retarget_time: Double?,
        val time_per_block: Double?
)
