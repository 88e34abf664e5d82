/*
 * Holds one payment's amount, expected value, timestamp and tx string, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerPayment(
    val amount: Double?,
    val expected: Double?,
    val timestamp: Double?,
    val tx: String?
)
