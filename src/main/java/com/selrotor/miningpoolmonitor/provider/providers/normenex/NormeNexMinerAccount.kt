/*
 * Holds an account's balances, income totals and wallet. Each field is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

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
