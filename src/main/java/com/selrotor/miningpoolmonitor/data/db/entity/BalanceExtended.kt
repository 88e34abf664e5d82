/*
 * Immutable per-wallet record of one balance type's unpaid and unconfirmed float amounts.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BalanceExtended(
    val walletId: String,
    val type: String,
    val balanceUnpaid: Float,
    val balanceUnconfirmed: Float
)
