/*
 * Holds one reward entry's nullable fields; as a data class it is compared and copied by value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard keep annotations keep this class and its members from being renamed or removed.
 */
@Keep
@KeepClassMembers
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
