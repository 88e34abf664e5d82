/*
 * Describes one transaction with nullable fields: amount as a double, the two ids as strings, and
 * round, time and type as longs.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelRecentTransaction(
    val amount: Double?,
    val id: String?,
    val round: Long?,
    val time: Long?,
    val transactionId: String?,
    val type: Long?
)
