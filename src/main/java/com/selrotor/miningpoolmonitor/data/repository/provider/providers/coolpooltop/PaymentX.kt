/*
 * Has the same three nullable fields as Payment as its own type, and data-class equality compares
 * all three fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class PaymentX(
    val amount: Long?,
    val timestamp: Double?,
    val tx: String?
)
