/*
 * Has the same three nullable fields as PaymentChart but is its own type, so a PaymentChart value
 * never equals a PaymentChartX value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class PaymentChartX(
    val amount: Long?,
    val timeFormat: String?,
    val x: Double?
)
