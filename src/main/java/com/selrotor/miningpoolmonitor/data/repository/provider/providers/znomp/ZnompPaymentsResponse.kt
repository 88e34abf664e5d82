/*
 * Groups a coin name with its Payment entries and a total; the payment list is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class ZnompPaymentsResponse(
    val coin: String,
    val payments: List<Payment>?,
    val total: Double
)
