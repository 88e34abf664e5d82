/*
 * Mirrors Sumreward's five fields; Source holds a list of these in sumrewards.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps these member names intact.
 */
@Keep
@KeepClassMembers
data class SumrewardX (
        val blocks: Double?,
        val luck: Double?,
        val minerLuck: Double?,
        val name: String?,
        val reward: Long?)
