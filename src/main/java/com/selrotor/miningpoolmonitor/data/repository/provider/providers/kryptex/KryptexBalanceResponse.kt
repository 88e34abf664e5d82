/*
 * Holds a balance snapshot: total, payout threshold and reached percentage, each nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexBalanceResponse(
    val reached_pct: Double?,
    val threshold: Double?,
    val total: Double?
)
