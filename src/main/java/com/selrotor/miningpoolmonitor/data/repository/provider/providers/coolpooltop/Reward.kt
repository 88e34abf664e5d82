/*
 * Holds one reward entry: block hash and height, two luck figures, percent, reward value, share
 * difficulty, timestamp, and immature and uncle flags, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class Reward(
    val hash: String?,
    val height: Double?,
    val immature: Boolean?,
    val luck: Double?,
    val minerLuck: Double?,
    val percent: Double?,
    val reward: Double?,
    val shareDiff: Long?,
    val timestamp: Double?,
    val uncle: Boolean?
)
