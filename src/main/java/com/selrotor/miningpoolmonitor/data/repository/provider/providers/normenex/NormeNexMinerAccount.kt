/*
 * Holds balance and income figures plus a wallet string for one account, and every field may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerAccount(
    val all_balance: Double?,
    val balance: Double?,
    val last_24_hour_income: Double?,
    val pay_balance: Double?,
    val today_income: Double?,
    val wallet: String?
)
