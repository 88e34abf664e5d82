/*
 * Wraps a transaction list reply; code is non-nullable here, while the list may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SparkPoolBeamTransactionsResponse(
    val code: Int,
    val data: List<BeamTransactionData>?
)
