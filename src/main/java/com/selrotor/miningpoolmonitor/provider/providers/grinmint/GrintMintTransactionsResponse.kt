/*
 * Holds a nullable list of Payout entries and a status flag, the only non-null property.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrintMintTransactionsResponse(
    val payouts: List<Payout>?,
    val status: Boolean
)
