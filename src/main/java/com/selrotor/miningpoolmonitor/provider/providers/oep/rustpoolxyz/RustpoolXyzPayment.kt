/*
 * One rustpoolxyz payment: nullable amount, Double timestamp and String tx.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
