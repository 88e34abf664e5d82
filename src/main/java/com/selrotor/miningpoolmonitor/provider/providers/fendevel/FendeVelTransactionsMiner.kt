/*
 * Wraps an optional list of FendeVelRecentTransaction; a null list and an empty list are distinct
 * cases.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelTransactionsMiner(
    val recentTransactions: List<FendeVelRecentTransaction>?
)
