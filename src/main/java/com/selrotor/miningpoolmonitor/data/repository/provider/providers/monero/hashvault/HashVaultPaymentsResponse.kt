/*
 * Holds one payment record; all four fields are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

data class HashVaultPaymentsResponse(
    val amount: Double?,
    val mixin: Int?,
    val ts: Long?,
    val txnHash: String?
)
