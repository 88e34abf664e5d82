/*
 * Holds one reward entry, identified by block hash and height, with luck, percent, reward and
 * mevreward amounts, plus immature and uncle flags, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerReward(
    val blockhash: String?,
    val blockheight: Double?,
    val currentLuck: Double?,
    val immature: Boolean?,
    val mevreward: Double?,
    val percent: Double?,
    val reward: Double?,
    val timestamp: Double?,
    val uncle: Boolean?
)
