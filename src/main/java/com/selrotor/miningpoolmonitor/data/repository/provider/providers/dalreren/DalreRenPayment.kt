/*
 * One payment record: a Double amount, plus the creation time and transaction hash kept as raw
 * strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

data class DalreRenPayment(
    val amount: Double,
    val created_at: String,
    val tx_hash: String
)
