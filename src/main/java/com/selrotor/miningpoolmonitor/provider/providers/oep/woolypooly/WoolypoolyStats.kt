/*
 * Immutable holder of balance, payment limit and income figures; every field is nullable, so
 * absent values stay null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyStats(
    val balance: Double?,
    val disablePay: Boolean?,
    val immature_balance: Double?,
    val income: WoolypoolyIncome?,
    val minPay: Double?,
    val paid: Double?,
    val todayPaid: Double?
)
