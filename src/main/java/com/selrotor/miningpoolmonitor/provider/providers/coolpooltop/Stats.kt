/*
 * Holds the balance, block and share counters that Source carries in its stats field.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Every field is nullable; Keep stops ProGuard renaming these names.
 */
@Keep
@KeepClassMembers
data class Stats (
        val balance: Double?,
        val blocksFound: Double?,
        val immature: Double?,
        val lastBlockFound: Double?,
        val lastShare: Double?,
        val lastShareDiff: Long?,
        val paid: Long?,
        val pending: Double?,
        val roundShares: Long?,
        val totalShares: Long?)
