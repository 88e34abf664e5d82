/*
 * Holds one block's reward entry as immutable values with data-class equality and copy.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Reward(
    val blockhash: String,
    val blockheight: Long,
    val immature: Boolean,
    val percent: Double,
    val reward: Long,
    val timestamp: Long
)
