/*
 * Holds expected income for five periods, from an hour up to a month, each a nullable double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyIncome(
    val income_Day: Double?,
    val income_HalfDay: Double?,
    val income_Hour: Double?,
    val income_Month: Double?,
    val income_Week: Double?
)
