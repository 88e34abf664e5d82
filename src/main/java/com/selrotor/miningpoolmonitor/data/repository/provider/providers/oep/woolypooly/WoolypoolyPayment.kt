/*
 * Records one payment as an amount, a timestamp and a transaction string, each nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
