/*
 * Mirrors Reward field for field, with every value nullable, as a distinct type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard annotations keep this class and its member names intact through shrinking.
 */
@Keep
@KeepClassMembers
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
