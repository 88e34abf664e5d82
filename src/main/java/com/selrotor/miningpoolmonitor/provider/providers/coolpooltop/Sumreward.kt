/*
 * Holds one named row of block, luck and reward figures.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Each field may be null.
 */
@Keep
@KeepClassMembers
data class Sumreward (
        val blocks: Double?,
        val luck: Double?,
        val minerLuck: Double?,
        val name: String?,
        val reward: Long?)
