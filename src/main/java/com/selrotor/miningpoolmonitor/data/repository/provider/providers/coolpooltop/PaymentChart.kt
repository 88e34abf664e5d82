/*
 * Holds one chart point as an amount, a timeFormat string and an x value, and each may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class PaymentChart(
    val amount: Long?,
    val timeFormat: String?,
    val x: Double?
)
