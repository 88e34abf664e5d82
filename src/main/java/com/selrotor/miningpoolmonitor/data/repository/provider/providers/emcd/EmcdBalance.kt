/*
 * Holds one coin's balance figures; every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdBalance(
    val address: String?,
    val balance: Double?,
    val min_payout: Double?,
    val total_paid: Double?
)
