/*
 * Carries balance, its countervalue and price, each nullable, so readers must handle absent
 * values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool

import androidx.annotation.Keep

@Keep
data class FlexpoolBalanceResult(
    val balance: Double?,
    val balanceCountervalue: Double?,
    val price: Double?
)
