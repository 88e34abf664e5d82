/*
 * Has the same ten nullable fields as Reward as its own type, and the generated equals, hashCode
 * and copy cover all ten fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class RewardX(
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
