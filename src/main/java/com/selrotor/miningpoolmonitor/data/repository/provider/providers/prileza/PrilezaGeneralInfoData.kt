/*
 * Holds Prileza account figures: balance, hashrate over three windows with its unit, profits, a
 * 24-hour target, and active and unactive totals.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaGeneralInfoData(
    val account_balance: String?,
    val hash_unit: String?,
    val hashrate_10min: String?,
    val hashrate_1day: String?,
    val hashrate_1hour: String?,
    val profit_24hour: String?,
    val profit_total: String?,
    val target_24hour: String?,
    val total_active: Double?,
    val total_unactive: Double?
)
