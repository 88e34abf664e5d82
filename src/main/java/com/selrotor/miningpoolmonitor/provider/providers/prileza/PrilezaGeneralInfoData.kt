/*
 * Carries a Prileza account summary: balance, hashrates over three windows, profits, target, and
 * active and inactive counts.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

/**
 * The hashrates are text, and their unit is held separately in hash_unit.
 */
@Keep
internal data class PrilezaGeneralInfoData(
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
