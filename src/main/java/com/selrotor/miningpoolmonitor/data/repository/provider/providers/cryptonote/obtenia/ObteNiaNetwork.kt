/*
 * Holds network figures: difficulty, block hash, height, reward and an Int timestamp.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaNetwork(
    val difficulty: Long,
    val hash: String,
    val height: Int,
    val reward: Long,
    val timestamp: Int
)
