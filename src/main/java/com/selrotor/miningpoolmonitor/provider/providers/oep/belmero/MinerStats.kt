/*
 * Holds payments, payment total, round shares, share counts and Stats; every field except
 * paymentsTotal and roundShares may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MinerStats(
        val payments: List<Payment>?,
        val paymentsTotal: Long,
        val roundShares: Long,
        val shareCount: ShareCount?,
        val stats: Stats?
)
