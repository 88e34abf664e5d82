/*
 * Holds nested account stats, where balance and paid are Strings while the other values are
 * nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenroro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZenroroStats(
    val balance: String?,
    val blocksFound: Double?,
    val immature: Double?,
    val lastShare: Double?,
    val paid: String?,
    val pending: Double?
)
