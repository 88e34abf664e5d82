/*
 * Balance and payout figures carried as stats inside WoolypoolyStatsResponce; each field is
 * nullable, and income nests a WoolypoolyIncome.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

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
