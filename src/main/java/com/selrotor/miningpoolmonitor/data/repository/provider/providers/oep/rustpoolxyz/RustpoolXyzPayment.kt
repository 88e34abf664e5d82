/*
 * One payment entry: amount, numeric timestamp and transaction string, each possibly null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzPayment(
        val amount: Double?,
        val timestamp: Double?,
        val tx: String?
)
